package favourite

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Shows the small toolbar title and the bottom line only while the favourites app bar is fully
 * collapsed.
 */
class AppBarOffsetChangedListener(private val fragment: FavouriteFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = abs(verticalOffset) - appBarLayout.totalScrollRange == 0
        val visibility = if (collapsed) View.VISIBLE else View.GONE
        fragment.binding.toolbarTitle.visibility = visibility
        fragment.binding.viewBottomLine.visibility = visibility
    }
}
