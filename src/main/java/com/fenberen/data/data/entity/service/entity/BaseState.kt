/*
 * Holds loading and error state, and extends Consumable so a state can be marked as handled.
 * Equality and hashing cover loading, both error fields, the HTTP code, the original message and
 * stack trace, and the consumed flag. So two states that are otherwise equal stop being equal once
 * one of them is consumed.
 */
package com.fenberen.data.data.entity.service.entity

import java.util.Objects

open class BaseState(
        open var loading: Boolean = false,
        open var error: String? = null,
        open var errorEntry: ErrorEntry? = null
) : Consumable() {

    open var httpResponseCode: Int? = null
    open var originalErrorMessage: String? = null
    open var originalErrorStackTrace: String? = null

    /**
     * Gives null when errorEntry is null or has no code.
     */
    fun getErrorCode(): String? {
        return errorEntry?.code
    }

    open fun isLoading(): Boolean {
        return loading
    }

    override fun equals(other: Any?) =
            other is BaseState
                    && other.loading == loading
                    && other.errorEntry == errorEntry
                    && other.error == error
                    && other.isConsumed == isConsumed
                    && other.httpResponseCode == httpResponseCode
                    && other.originalErrorMessage == originalErrorMessage
                    && other.originalErrorStackTrace == originalErrorStackTrace

    /** Hashes the same fields that equals compares. */
    override fun hashCode() = Objects.hash(loading, errorEntry, error, isConsumed, httpResponseCode,
            originalErrorMessage, originalErrorStackTrace)
}
