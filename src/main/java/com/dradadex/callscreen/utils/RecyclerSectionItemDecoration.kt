/*
 * getItemOffsets opens a gap of headerOffset above each row that starts a section. onDrawOver then
 * paints the headers into those gaps after the rows, asking sectionCallback for section starts and
 * titles.
 */
package com.dradadex.callscreen.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a header of [headerOffset] pixels above each row that starts a section, with the
 * section's title. When [sticky] is true, the current section's header stays pinned at the top.
 */
class RecyclerSectionItemDecoration(
    private val headerOffset: Int,
    private val sticky: Boolean,
    private val sectionCallback: SectionCallback
) : RecyclerView.ItemDecoration() {

    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): CharSequence?
    }

    private val background = Paint().apply { color = Color.parseColor("#F2F2F2") }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        if (pos != RecyclerView.NO_POSITION && sectionCallback.isSection(pos)) {
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The text is half the header height, e.g. headerOffset 40 gives 20 px text inset 20 px
        // from the left.
        text.textSize = headerOffset * 0.5f
        var previousHeader: CharSequence? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val title = sectionCallback.getSectionHeader(position) ?: continue
            // Through previousHeader, only the first visible row of a section draws its title,
            // plus any row that starts a section; rows without a title are skipped.
            if (title != previousHeader || sectionCallback.isSection(position)) {
                var top = (child.top - headerOffset).toFloat()
                // In sticky mode the header is clamped to the top: a first child at top 10 with
                // offset 40 gives -30, which is drawn at 0.
                if (sticky) top = maxOf(0f, top)
                if (!sticky && !sectionCallback.isSection(position)) continue
                c.drawRect(0f, top, parent.width.toFloat(), top + headerOffset, background)
                // Centres the text vertically: ascent is negative, so subtracting half of descent
                // plus ascent puts the baseline below the header's middle.
                val baseline = top + headerOffset / 2f - (text.descent() + text.ascent()) / 2f
                c.drawText(title.toString(), headerOffset * 0.5f, baseline, text)
                previousHeader = title
            }
        }
    }
}
