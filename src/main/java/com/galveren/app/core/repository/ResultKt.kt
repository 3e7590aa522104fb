/*
 * Maps only the success value of a Result, passing error and loading states through unchanged.
 */
package com.galveren.app.core.repository

inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> {
    return when (this) {
        is Result.Success -> Result.Success(transform(data))
        is Result.Error -> Result.Error(exception, message)
        is Result.Loading -> Result.Loading
    }
}
