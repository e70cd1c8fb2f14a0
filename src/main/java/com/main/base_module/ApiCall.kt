/*
 * Tracks a call's result as Success with data, ResponseError, Loading or ConnectException.
 */
package com.main.base_module

sealed class ApiCall<out T> {
    data class Success<out T>(val data: T) : ApiCall<T>()
    /**
     * Both fields are nullable; the defaults apply only when an argument is omitted.
     */
    data class ResponseError(val id: Int? = 0, val message: String? = "") : ApiCall<Nothing>()
    object Loading : ApiCall<Nothing>()
    object ConnectException : ApiCall<Nothing>()
}
