package pager

import androidx.viewpager.widget.ViewPager
import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity

/**
 * Keeps the wallpaper screen's segmented control on the page the user swiped to.
 */
class PageChangeListener(private val activity: ChangeWallpaperActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.getBinding().segmentedControl.setSelectedSegment(position)
    }
}
