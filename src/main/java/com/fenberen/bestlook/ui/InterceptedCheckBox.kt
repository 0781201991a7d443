/*
 * A checkbox that hands its touch events to an InterceptedCheckBoxTouchListener built around
 * itself, and holds a list of Boolean callbacks that other code can add to.
 */
package com.fenberen.bestlook.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.ui.touch.InterceptedCheckBoxTouchListener
import java.util.LinkedList

@SuppressLint("ClickableViewAccessibility")
class InterceptedCheckBox : AppCompatCheckBox {

    val touchListeners: MutableList<(Boolean) -> Unit> = LinkedList()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        setOnTouchListener(InterceptedCheckBoxTouchListener(this))
    }

    companion object {
        const val DEFAULT_STYLE = androidx.appcompat.R.attr.checkboxStyle
    }
}
