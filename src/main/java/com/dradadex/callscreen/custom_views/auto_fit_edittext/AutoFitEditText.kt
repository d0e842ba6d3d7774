package com.dradadex.callscreen.custom_views.auto_fit_edittext

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text whose text size shrinks, down to a third of the size it was laid out with, so a
 * long number stays on one line within the view's width.
 */
class AutoFitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val maxTextSize: Float = textSize

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitText()
    }

    private fun fitText() {
        // Still 0 while the superclass constructor sets the first text.
        if (maxTextSize <= 0f) return
        val available = width - compoundPaddingLeft - compoundPaddingRight
        if (available <= 0) return
        val value = text?.toString() ?: ""
        val paint = paint
        var size = maxTextSize
        paint.textSize = size
        while (size > maxTextSize / 3 && paint.measureText(value) > available) {
            size -= 1f
            paint.textSize = size
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
