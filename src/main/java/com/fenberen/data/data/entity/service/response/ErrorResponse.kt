/*
 * Holds an error reply as a list of ErrorEntry items with path, status and timestamp. It also has
 * mutable message and error fields and a numeric code that defaults to zero.
 */
package com.fenberen.data.data.entity.service.response

import com.fenberen.data.data.entity.service.entity.ErrorEntry
import java.util.Date

data class ErrorResponse(

        val errors: List<ErrorEntry>?,
        val path: String?,
        val status: Int?,
        val timestamp: Date?,
        var message: String? = null,
        var error: String? = null,
        var code: Int = 0
) {
    companion object {
        const val SOCKET_TIMEOUT = "SOCKET_TIMEOUT"
        const val UNKNOWN_HOST = "UNKNOWN_HOST"
    }
}
