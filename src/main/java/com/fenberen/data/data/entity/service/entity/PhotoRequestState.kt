package com.fenberen.data.data.entity.service.entity

/**
 * encapsulates one state of photo requests process
 */

class PhotoRequestState(
        loading: Boolean = false,
        private var photoReordered: Boolean = false,
        private val photosSent: Boolean = false,
        val winner: String? = null,
        val resultImageUrl: String? = null
    ): BaseState(loading)
