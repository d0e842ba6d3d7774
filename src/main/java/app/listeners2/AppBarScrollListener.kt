/*
 * Switches a toolbar's title, divider and background colour between two looks as an AppBarLayout
 * scrolls. Kind 0 acts on FakeCallSettingActivity's binding and any other kind on
 * SettingsFragment's, and both branches apply the same three-way test to the offset. Only a fully
 * collapsed bar shows the title and divider on mainColor; expanded and part-scrolled states hide
 * them over screen_background_color.
 */
package app.listeners2

import android.view.View

import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.R
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity

import androidx.core.content.ContextCompat
import app.settings2.SettingsFragment

import kotlin.math.abs

class AppBarScrollListener(
    private val target: Any,
    private val kind: Int,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        if (kind == 0) {
            val activity = target as FakeCallSettingActivity
            val verticalOffset = i
            val widgetActionBinding = activity.binding
            // Offsets run from 0 down to minus totalScrollRange; with a range of 300, an offset of
            // -300 gives 300 minus 300 = 0, so only that exact end counts as collapsed.
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                //  Collapsed
                widgetActionBinding.toolbarTitle.visibility = View.VISIBLE
                widgetActionBinding.toolbarDivider.visibility = View.VISIBLE
                widgetActionBinding.toolbar
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.mainColor))
            } else if (verticalOffset == 0) {
                // Expanded
                widgetActionBinding.toolbarTitle.visibility = View.GONE
                widgetActionBinding.toolbarDivider.visibility = View.GONE
                widgetActionBinding.toolbar
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
            } else {
                // Somewhere in between
                widgetActionBinding.toolbarTitle.visibility = View.GONE
                // Mid-scroll takes the expanded look, so the title appears only at the exact
                // collapsed offset.
                widgetActionBinding.toolbarDivider.visibility = View.GONE
                widgetActionBinding.toolbar
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_background_color))
            }
        } else {
            // Every kind other than 0 lands here, so the target must be a SettingsFragment.
            val fragment = target as SettingsFragment
            val verticalOffset = i

            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                //  Collapsed
                fragment.binding.toolbarTitle.visibility = View.VISIBLE
                fragment.binding.toolbarDivider.visibility = View.VISIBLE
                // activity is null once the fragment is detached; the visibility changes still
                // apply, but the background colour is left as it was.
                fragment.activity?.let {
                    fragment.binding.toolbar.setBackgroundColor(ContextCompat.getColor(it, R.color.mainColor))
                }
            } else if (verticalOffset == 0) {
                // Expanded
                fragment.binding.toolbarTitle.visibility = View.GONE
                fragment.binding.toolbarDivider.visibility = View.GONE
                fragment.activity?.let {
                    fragment.binding.toolbar.setBackgroundColor(ContextCompat.getColor(it, R.color.screen_background_color))
                }
            } else {
                // Somewhere in between
                fragment.binding.toolbarTitle.visibility = View.GONE
                fragment.binding.toolbarDivider.visibility = View.GONE
                fragment.activity?.let {
                    fragment.binding.toolbar.setBackgroundColor(ContextCompat.getColor(it, R.color.screen_background_color))
                }
            }
        }
    }
}
