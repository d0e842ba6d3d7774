/*
 * Drawing and touch share the letters array, and each letter gets an equal slice of the height.
 * The field chosen remembers the last reported index, so moving within one slice reports nothing
 * new. It is reset on release or cancel, so touching the same letter again reports it again.
 */
package com.dradadex.callscreen.custom_views.side_bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical A–Z index ("#" first) beside a list. Touching or dragging over a letter reports it to
 * the listener, once per letter change.
 */
class SideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String?)
    }

    private val letters = arrayOf(
        "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )
    private var listener: OnTouchingLetterChangedListener? = null
    private var chosen = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 11f * resources.displayMetrics.scaledDensity
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val singleHeight = height.toFloat() / letters.size
        for (i in letters.indices) {
            // The baseline is placed so the glyph is centred in its slice: ascent is negative,
            // descent positive, and half their sum is subtracted.
            val y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letters[i], width / 2f, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (height == 0) return false
        // With a height of 540 and 27 letters, each slice is 20 px, so y = 45 gives 2.25, which is
        // "B". Because toInt truncates toward zero, a touch just above the view (y = -10 gives
        // -0.5) becomes 0 and reports "#".
        val index = (event.y / height * letters.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> chosen = -1
            else -> if (index != chosen && index >= 0 && index < letters.size) {
                chosen = index
                listener?.onTouchingLetterChanged(letters[index])
            }
        }
        // Returning true keeps move events coming even when no new letter is reported.
        return true
    }
}
