package com.fenberen.data.data.entity.service.entity

/**
 * fieldPath is private, yet still part of equals, hashCode and toString.
 */
data class ErrorEntry (
        val code: String?,
        val userMessage: String?,                   //message for user, what happened
        val description: String?,
        private var fieldPath: Int? = null
)
