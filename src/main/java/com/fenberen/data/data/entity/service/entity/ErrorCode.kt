/*
 * Pairs each error case with its string code. Lookups must match the code field, not the constant
 * name. UNKNOWN and UNKNOWN_ERROR carry different codes.
 */
package com.fenberen.data.data.entity.service.entity

enum class ErrorCode(val code: String) {
    UNKNOWN("unknown"),
    ERROR_SAME_PHOTO("error.same_photo"),
    ERROR_CODE_FACE_TOO_SMALL("error.photoverification.face_too_small"),
    ERROR_CODE_NO_SINGLE_FACE_DETECTED("error.photoverification.no_single_face_detected"),
    UNKNOWN_ERROR("error.unknown"),
    INVALID_REQUEST("error.request.invalid"),
    SOCKET_TIMEOUT("socket_timeout"),
    UNSUPPORTED_TYPE("error.unsupported_media_type"),
    INTERNAL_SERVER("error.internal_server"),
    UNKNOWN_HOST("unknown_host");
}
