/*
 * Switches a collapsing toolbar between its collapsed and expanded looks as the app bar scrolls.
 * When the bar is fully collapsed, the compact title and subtitle are shown on the main colour. At
 * every other offset they are hidden and the screen background colour is used. The two kinds
 * differ only in which activity's binding they write to, so both bindings need the same three
 * views.
 */
package ui.listeners

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.caller_name_announcer_language.TorneTroLanguageActivity
import kotlin.math.abs

/**
 * Collapsing-toolbar listener for the two announcer screens. kind 0 casts to
 * TorneTroActivity and any other value to TorneTroLanguageActivity.
 */
class AppBarOffsetListener(val activity: BaseOnBackPressActivity, val kind: Int) :
        AppBarLayout.OnOffsetChangedListener {
    /**
     * i is the app bar's vertical offset. It is 0 when fully expanded and grows negative as the
     * bar collapses, down to minus totalScrollRange.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        when (kind) {
            0 -> {
                val act = activity as TorneTroActivity
                // The bar counts as fully collapsed only when the offset's magnitude equals the
                // scroll range. For a range of 300, i = -300 gives 300 - 300 = 0 and shows the
                // compact title, while i = -150 does not.
                if (abs(i) - appBarLayout.totalScrollRange == 0) {
                    // This callback fires on every offset change, so these setters run again with
                    // the same values while scrolling.
                    act.binding.collapsedTitle.visibility = View.VISIBLE
                    act.binding.collapsedSubtitle.visibility = View.VISIBLE
                    act.binding.toolbarContainer.setBackgroundColor(
                            ContextCompat.getColor(
                                    act,
                                    R.color.mainColor
                            )
                    )
                } else if (i == 0) {
                    // The expanded case and the partly scrolled case below set the same state, so
                    // the compact title appears only at the very end of the collapse.
                    act.binding.collapsedTitle.visibility = View.GONE
                    act.binding.collapsedSubtitle.visibility = View.GONE
                    act.binding.toolbarContainer.setBackgroundColor(
                            ContextCompat.getColor(
                                    act,
                                    R.color.screen_background_color
                            )
                    )
                } else {
                    // A partly scrolled bar, for example i = -150 of 300, is treated the same as
                    // an expanded one.
                    act.binding.collapsedTitle.visibility = View.GONE
                    act.binding.collapsedSubtitle.visibility = View.GONE
                    act.binding.toolbarContainer.setBackgroundColor(
                            ContextCompat.getColor(
                                    act,
                                    R.color.screen_background_color
                            )
                    )
                }
            }
            else -> {
                // The thresholds match kind 0 but are applied to the language screen's binding.
                val act = activity as TorneTroLanguageActivity
                if (abs(i) - appBarLayout.totalScrollRange == 0) {
                    act.binding.collapsedTitle.visibility = View.VISIBLE
                    act.binding.collapsedSubtitle.visibility = View.VISIBLE
                    act.binding.toolbarContainer.setBackgroundColor(
                            ContextCompat.getColor(
                                    act,
                                    R.color.mainColor
                            )
                    )
                } else if (i == 0) {
                    act.binding.collapsedTitle.visibility = View.GONE
                    act.binding.collapsedSubtitle.visibility = View.GONE
                    act.binding.toolbarContainer.setBackgroundColor(
                            ContextCompat.getColor(
                                    act,
                                    R.color.screen_background_color
                            )
                    )
                } else {
                    act.binding.collapsedTitle.visibility = View.GONE
                    act.binding.collapsedSubtitle.visibility = View.GONE
                    act.binding.toolbarContainer.setBackgroundColor(
                            ContextCompat.getColor(
                                    act,
                                    R.color.screen_background_color
                            )
                    )
                }
            }
        }
    }
}
