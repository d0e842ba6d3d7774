/*
 * Shrinks the contact name text and the photo in ContactDetailsActivity as the app bar collapses,
 * scaling both from the activity's stored full sizes.
 */
package contactui.listeners

import android.util.TypedValue
import com.google.android.material.appbar.AppBarLayout
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity

class ContactAppBarOffsetListener(val activity: ContactDetailsActivity)
    : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Scale title and photo with how far the app bar is still expanded
        val scale = appBarLayout.y / appBarLayout.totalScrollRange + 1
        // appBarLayout.y runs from 0 down to minus totalScrollRange, so scale falls from 1 toward
        // 0. With a range of 200 and y of -50, scale is 0.75. Below one half nothing is updated,
        // so the sizes stay at their last values.
        if (scale > 0.5f) {
            activity.binding.nameText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.nameTextSize * scale
            )
            activity.binding.photoImage.getLayoutParams().width = (activity.photoWidth * scale).toInt()
            activity.binding.photoImage.getLayoutParams().height = (activity.photoHeight * scale).toInt()
        }
    }
}
