package contactui.listeners

import android.content.DialogInterface
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Dials the number of the chosen item i.
 */
class PhoneNumberClickListener(val activity: ContactDetailsActivity, val numbers: ArrayList<String>)
    : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val selectedString = numbers[i]
        activity.showPhoneAccountChooser(arrayListOf(selectedString))

        // Whitespace-stripped text of Unit; the result is not used
        Pattern.compile("\\s").matcher("kotlin.Unit").replaceAll("")
    }
}
