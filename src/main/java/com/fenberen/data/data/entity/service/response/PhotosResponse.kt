/*
 * Holds the winners number and two photo URLs, all non-null strings.
 */
package com.fenberen.data.data.entity.service.response

data class PhotosResponse (
        val winnersNumber: String,
        val finalPhotoUrl: String,
        val sharingPhotoUrl: String
)
