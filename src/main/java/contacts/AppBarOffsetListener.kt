package contacts

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Shows the small toolbar title and the bottom line only while the contacts app bar is fully
 * collapsed.
 */
class AppBarOffsetListener(private val fragment: ContactsFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = abs(verticalOffset) - appBarLayout.totalScrollRange == 0
        val visibility = if (collapsed) View.VISIBLE else View.GONE
        fragment.getBinding().toolbarTitle.visibility = visibility
        fragment.getBinding().viewBottomLine.visibility = visibility
    }
}
