package contactui.listeners

import android.content.DialogInterface
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity

/**
 * Item click of the "send e-mail to" list on the contact-details screen: writes to the picked
 * address.
 */
class EmailPickListener(
    private val activity: ContactDetailsActivity,
    private val emails: List<String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which >= 0 && which < emails.size) {
            activity.sendEmail(emails[which])
        }
    }
}
