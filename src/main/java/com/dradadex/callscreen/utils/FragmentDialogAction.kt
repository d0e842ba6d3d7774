package com.dradadex.callscreen.utils

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dradadex.callscreen.contect_picker.ContactPickActivity

/**
 * "Set" button of the speed-dial dialog: opens the contact picker; the pick comes back to the
 * fragment's onActivityResult under request code 12345.
 */
class FragmentDialogAction(private val fragment: Fragment, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (fragment.isAdded) {
            fragment.startActivityForResult(Intent(fragment.activity, ContactPickActivity::class.java), 12345)
        }
    }
}
