/*
 * Pairs each gender option with the short string held in value.
 */
package com.fenberen.data.data.entity.service.entity

enum class Gender(val value: String) {
    MALE("m"),
    FEMALE("f"),
    BOTH("b"),
    UNKNOWN("")
}
