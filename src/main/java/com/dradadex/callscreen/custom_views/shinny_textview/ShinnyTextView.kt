/*
 * A gradient sized to the view's width is installed as the paint's shader on every size change.
 * The animator shifts that shader through its local matrix and redraws on each frame. Starting and
 * stopping the animator follow attach and detach.
 */
package com.dradadex.callscreen.custom_views.shinny_textview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text carries a light band that sweeps across it again and again (the
 * "slide to answer" hint). The band runs while the view is attached.
 */
class ShinnyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shaderMatrix = Matrix()
    private var gradient: LinearGradient? = null
    private var translate = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1800L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            val w = width.toFloat()
            // The shift runs from -w to +w. With w = 300, the band (105 to 195 px) sits at -195 to
            // -105 at the start, fully off the left edge, and ends at 405 to 495, off the right
            // edge.
            translate = -w + 2 * w * (it.animatedValue as Float)
            shaderMatrix.setTranslate(translate, 0f)
            // The gradient stays null until the first size change, so frames before that only
            // invalidate.
            gradient?.setLocalMatrix(shaderMatrix)
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0) {
            val base = currentTextColor
            val shine = 0xFFFFFFFF.toInt()
            // The text colour holds up to 35%, peaks at white at 50% and is back by 65%. CLAMP
            // keeps the text colour outside the band. The colour is captured here, so a later
            // text-colour change shows only after a resize.
            gradient = LinearGradient(
                0f, 0f, w.toFloat(), 0f,
                intArrayOf(base, shine, base), floatArrayOf(0.35f, 0.5f, 0.65f),
                Shader.TileMode.CLAMP
            )
            paint.shader = gradient
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
