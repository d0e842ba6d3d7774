package com.dradadex.callscreen.utils

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dradadex.callscreen.contect_picker.ContactPickActivity

/**
 * "Edit" button of the speed-dial dialog: opens the contact picker to replace the stored number;
 * the pick comes back to the fragment's onActivityResult under request code 12345.
 */
class FragmentDialogListener(private val fragment: Fragment, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (fragment.isAdded) {
            fragment.startActivityForResult(Intent(fragment.activity, ContactPickActivity::class.java), 12345)
        }
    }
}
