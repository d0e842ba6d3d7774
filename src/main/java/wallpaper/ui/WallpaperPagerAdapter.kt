/*
 * Pages through fragments held in two parallel public lists, which callers fill in matching order.
 * The page count comes from fragments alone, so a titles list shorter than the fragments list
 * makes getPageTitle throw for the missing positions.
 */
package wallpaper.ui

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class WallpaperPagerAdapter(manager: FragmentManager) :
    FragmentStatePagerAdapter(manager) {
    @JvmField val fragments: ArrayList<Fragment> = ArrayList()

    @JvmField val titles: ArrayList<String> = ArrayList()
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * Returning null saves no fragment states, so the pager has nothing of this adapter's to
     * restore after recreation.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
