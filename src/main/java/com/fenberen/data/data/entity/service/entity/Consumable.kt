package com.fenberen.data.data.entity.service.entity

open class Consumable {

    private var consumed = false

    /**
     * Read-only view of the flag, which starts false.
     */
    val isConsumed: Boolean
        get() = consumed

    /**
     * Marks this as handled; the flag never goes back to false.
     */
    fun consume() {
        consumed = true
    }

}
