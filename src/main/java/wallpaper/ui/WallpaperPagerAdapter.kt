package wallpaper.ui

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.o0_2

class WallpaperPagerAdapter(manager: FragmentManager) :
    o0_2(manager) {
    /**
     * Page count comes from fragments alone.
     */
    val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Must stay index-aligned with fragments. getPageTitle throws if a page has no title at that
     * index.
     */
    val titles: ArrayList<String> = ArrayList()
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int) = titles[position]

    override fun saveState(): Parcelable? {
        return null
    }
}
