/*
 * Drives a MatrixImageView from a ValueAnimator: each frame copies the animated Matrix into the
 * view's current matrix, applies it, recalculates and redraws.
 */
package app.ui.matrix

import android.animation.ValueAnimator
import android.graphics.Matrix

class MatrixAnimationListener(val imageView: MatrixImageView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        imageView.currentMatrix.set(animation.animatedValue as Matrix)
        imageView.imageMatrix = imageView.currentMatrix
        imageView.recalculate()
        imageView.invalidate()
    }
}
