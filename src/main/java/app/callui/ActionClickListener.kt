package app.callui

import android.Manifest
import android.telecom.Call
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dradadex.callscreen.fake_call_screen.FakeCallScreenActivity
import contacts.ContactsFragment
import kotlinx.coroutines.launch

/**
 * Click handler shared by several screens; [mode] selects the action run on [target].
 */
class ActionClickListener(val target: Any?,
                          val mode: Int):View.OnClickListener {

    /**
     * target must match mode or the cast throws. Mode 0 collapses and dismisses a
     * ConferenceCallsSheet. Mode 1 launches on a FakeCallScreenActivity. Mode 3 requests contacts
     * permissions with request code 1. Any other mode splits a
     * Call from its conference, and only that branch accepts a null target.
     */
    override fun onClick(v: View) {
        if(mode == 0){
            (target as ConferenceCallsSheet).behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            (target as ConferenceCallsSheet).dialog.dismiss()
        }
        else if(mode == 1){
            val activity = target as FakeCallScreenActivity
            activity.lifecycleScope.launch(block = FakeCallScreenActivity.LaunchBlock(activity, null))
        }
        else if (mode == 3){
            (target as ContactsFragment).requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS), 1)
        }
        else
            (target as Call?)?.splitFromConference()
    }
}
