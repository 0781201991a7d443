/*
 * Immutable snapshot of the loading animation's visibility, loading flag and source.
 */
package com.fenberen.data.data.entity.service.entity

data class GlobalLoadingAnimation(
    val visibility: Int,
    val loading: Boolean,
    val sourceName: String,
    val sourceAvailable: Boolean
)
