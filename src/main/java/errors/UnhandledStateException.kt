package errors

/**
 * The app's exception that carries an error text and the failure it came from (ErrorMessageMapper
 * wraps a raw error string in it so that the text goes through the same matching as an exception).
 */
open class UnhandledStateException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
