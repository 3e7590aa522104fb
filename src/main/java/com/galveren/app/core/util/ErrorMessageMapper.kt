/*
 * Turns a failure, given as an exception, an optional HTTP status code or a raw message, into a
 * FormatArgsError carrying one string resource. fromMessage wraps a non-blank message and its
 * cause in an exception and passes it on. mapToErrorResult then checks, in order, the exception
 * type, then keywords in the message, then a status code.
 */
package com.galveren.app.core.util

import com.galveren.app.R
import errors.UnhandledStateException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorMessageMapper {

    private val httpStatusPattern = Regex("\\b([45]\\d{2})\\b")

    /**
     * Maps an exception + optional HTTP status code to a user-friendly error message result.
     */
    fun mapToErrorResult(exception: Throwable?, statusCode: Int? = null): FormatArgsError {
        return when {
            // Network issues
            exception is UnknownHostException || exception is ConnectException ->
                FormatArgsError(R.string.error_no_connection)
            exception is SocketTimeoutException ->
                FormatArgsError(R.string.error_timeout)
            // Keyword checks run only after the type checks fail, and they come before any status
            // code, so a message like 'http 504 gateway timeout' gives error_timeout, not
            // error_server.
            exception?.message?.lowercase()?.let {
                it.contains("timeout") || it.contains("abort")
            } == true ->
                FormatArgsError(R.string.error_timeout)
            exception?.message?.lowercase()?.let {
                it.contains("unable to resolve host") ||
                it.contains("no address associated")
            } == true ->
                FormatArgsError(R.string.error_no_connection)

            // HTTP status codes; without a given one, try to extract it from the exception message
            else -> {
                val msg = exception?.message?.lowercase() ?: ""
                // A passed statusCode wins. Otherwise the first standalone three-digit number
                // starting with 4 or 5 in the message is used, so 'HTTP 503' gives 503 and
                // error_server. Codes such as 401 or 404, or no code at all, end in error_generic.
                val code = statusCode ?: httpStatusPattern.find(msg, 0)
                    ?.groupValues?.getOrNull(1)?.toIntOrNull()

                when {
                    code == 429 -> FormatArgsError(R.string.error_rate_limited)
                    code == 400 || code == 422 -> FormatArgsError(R.string.error_invalid_input)
                    code != null && code in 500..599 -> FormatArgsError(R.string.error_server)
                    else -> FormatArgsError(R.string.error_generic)
                }
            }
        }
    }

    /**
     * Maps a raw error string to a user-friendly error message result.
     */
    fun fromMessage(errorString: String?, exception: Throwable? = null): FormatArgsError {
        return mapToErrorResult(
            if (errorString != null && !errorString.isBlank()) {
                UnhandledStateException(errorString, exception)
            } else {
                exception
            },
            null
        )
    }
}
