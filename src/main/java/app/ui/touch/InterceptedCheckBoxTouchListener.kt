/*
 * Reports a coming toggle on an InterceptedCheckBox. On a press, every listener in its
 * touchListeners gets the opposite of the current checked state, and the down event is consumed.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.fenberen.bestlook.ui.InterceptedCheckBox

class InterceptedCheckBoxTouchListener(val checkBox: InterceptedCheckBox) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val checkBox = checkBox
        var consumed = false

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // The touched view must be an AppCompatCheckBox, or this cast throws.
                view as AppCompatCheckBox
                // Listeners receive the state the box would switch to
                for (listener: (Boolean) -> (Unit) in checkBox.touchListeners) {
                    listener(view.isChecked.not())
                }
                // Consuming the down event keeps it from the view's own onTouchEvent. Every other
                // action returns false.
                consumed = true
            }
        }
        return consumed
    }

}
