package com.galveren.app.core.repository

/**
 * Result wrapper for repository operations.
 */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable, val message: String? = null) : Result<Nothing>()
    object Loading : Result<Nothing>()

    /**
     * Loading counts as neither success nor error.
     */
    val isSuccess: Boolean get() = this is Success
    val isError: Boolean get() = this is Error
    val isLoading: Boolean get() = this is Loading

    /**
     * Returns null for both Error and Loading, indistinguishable from a null success value.
     */
    fun getOrNull(): T? = (this as? Success)?.data

    /**
     * Throws ClassCastException on Loading, since only Error carries an exception to rethrow.
     */
    fun getOrThrow(): T = if (this is Success) data else throw (this as Error).exception

    /** Runs [action] on the data of a Success only; returns this result. */
    inline fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success) action(data)
        return this
    }
}
