package app.click

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dradadex.callscreen.R
import com.dradadex.callscreen.about.AboutActivity
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.caller_name_announcer_number.TorneTroNumberActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity

/**
 * Kind picks the expected activity subclass, and kinds above 5 treat it as a
 * ContactDetailsActivity; a mismatch throws ClassCastException.
 */
class ToggleClickListener(
    val activity: Activity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Drops the picked photo and shows the placeholder image again
                val callerInfoActivity = activity as FakeCallCallerInfoActivity
                // Clearing fakeCallImageSelected and hiding the remove button keep the flag and the button
                // in step with the placeholder being shown.
                callerInfoActivity.fakeCallImageSelected = false
                callerInfoActivity.binding.deleteImageButton.visibility = View.GONE
                val request = Glide.with(callerInfoActivity.applicationContext)
                    .load(R.drawable.ic_contact_unknown).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop()
                request.into(callerInfoActivity.binding.callerImageView)
            }
            3 -> {
                val numberActivity: Activity = activity as TorneTroNumberActivity
                // Result code 0 is Activity.RESULT_CANCELED, so the caller gets a cancelled result
                // with an empty intent.
                numberActivity.setResult(0, Intent())
                numberActivity.finish()
            }
            5 -> {
                val backPressActivity: BaseOnBackPressActivity = activity as AboutActivity
                backPressActivity.handleBackPress()
            }
            else -> {
                val contactActivity = activity as ContactDetailsActivity
                // Opens the SMS chooser with the same one-element number list that the
                // primary action uses.
                contactActivity.showSmsChooser(arrayListOf(contactActivity.phoneNumber.orEmpty()))
            }
        }
    }
}
