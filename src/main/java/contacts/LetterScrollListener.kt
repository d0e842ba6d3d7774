/*
 * Turns a letter touched on the side bar into the first contact row whose display name starts with
 * it, then smooth-scrolls the list so that row is at the top.
 */
package contacts

import android.provider.ContactsContract
import com.dradadex.callscreen.custom_views.side_bar.SideBar
import java.util.Locale

class LetterScrollListener(val fragment: ContactsFragment,val scroller:TopSmoothScroller): SideBar.OnTouchingLetterChangedListener {
    override fun onTouchingLetterChanged(s: String?) {
        val adapter = fragment.adapter
        val position = adapter?.let {
            // "#" always jumps to row 0.
            if (s?.get(0).toString() == "#") 0
            else {
                (0 until adapter.itemCount).firstOrNull { i ->
                    adapter.getCursor()?.moveToPosition(i)
                    // Moves the adapter's cursor to each row in turn and uppercases the first
                    // character of its name; for example, "bob" matches a touched "B".
                    val letter = adapter.getCursor()?.getString(
                        adapter.getCursor()?.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)!!
                    ).toString().uppercase(
                        Locale.getDefault()
                    )[0].toString()
                    letter.equals(s?.get(0).toString(), true)
                } ?: -1
            }
        }
        // -1 means no contact starts with the touched letter
        if (position != -1) {
            position?.let {
                scroller.targetPosition = it
            }
            fragment.getBinding().recyclerviewContacts.layoutManager?.startSmoothScroll(scroller)
        }
    }
}
