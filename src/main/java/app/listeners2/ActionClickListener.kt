/*
 * Routes a click to one of five actions chosen by kind, casting target to the type that kind
 * expects. Kind 0 opens the fake-call caller-info screen from the fake-call settings. Kind 1
 * gathers a contact's phone numbers and hands them to the activity's account chooser. Kind 2
 * starts the contact picker from the favourites fragment, kind 3 shows a reminder list dialog on
 * the call screen, and any other kind opens speed-dial management from settings. A target that
 * does not match its kind fails with a ClassCastException at the cast.
 */
package app.listeners2

import android.content.Intent
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.view.View

import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.contect_picker.ContactPickActivity
import com.dradadex.callscreen.fake_call_caller_info.FakeCallCallerInfoActivity
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
import com.dradadex.callscreen.speed_dial.ManageSpeedDialActivity
import com.dradadex.callscreen.utils.PhUtils

import app.callscreen.ui2.SnoozeAlarmListener
import app.settings2.SettingsFragment
import favourite.FavouriteFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Target and kind are fixed at construction, so each instance always runs the same branch, and the
 * caller must pair them correctly.
 */
class ActionClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as FakeCallSettingActivity
                PhUtils.showInterstitialAdOnNextActivity(activity)
                activity.startActivity(
                    Intent(
                        activity,
                        FakeCallCallerInfoActivity::class.java
                    )
                )
            }
            1 -> {
                val activity = target as ContactDetailsActivity
                val phoneNumbers = ArrayList<String>()
                // Selects every phone data row whose LOOKUP_KEY equals the activity's lookupKey;
                // passing the key as a selection argument keeps it out of the SQL text.
                val phoneCursor = activity.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + "= ?",
                    arrayOf(activity.lookupKey),
                    null
                )
                if (phoneCursor != null && phoneCursor.moveToFirst()) {
                    do {
                        val number = phoneCursor.getString(
                            phoneCursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            )
                        )
                        // Duplicates are found on the normalized form, so rows "555-1234" and
                        // "5551234" both become "5551234" and only the first is kept; a null
                        // number makes contains false but adds nothing below.
                        if (!phoneNumbers.contains(
                                number?.let { PhoneNumberUtils.normalizeNumber(it) }
                            )
                        ) {
                            // The column is read a second time rather than reusing number; a null
                            // value skips the add, and only the normalized string is stored.
                            phoneCursor.getString(
                                phoneCursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                                )
                            )
                                ?.apply {
                                    PhoneNumberUtils.normalizeNumber(this)?.let {
                                        phoneNumbers.add(it)
                                    }
                                }
                        }
                    } while (phoneCursor.moveToNext())
                    // The cursor is closed on both paths. With no rows or a null cursor,
                    // showPhoneAccountChooser is never called.
                    phoneCursor.close()
                    // Receives the de-duplicated normalized list, which is empty if every row had
                    // a null number.
                    activity.showPhoneAccountChooser(phoneNumbers)
                } else {
                    phoneCursor?.close()
                }
            }
            2 -> {
                val activity = target as FavouriteFragment
                // Launched through the fragment, so the fragment's result handler sees request
                // code 12345.
                activity.startActivityForResult(
                    Intent(
                        activity.activity,
                        ContactPickActivity::class.java
                    ), 12345
                )
                // Replaces the default transition with a slide; skipped when the fragment is
                // detached and activity is null.
                activity.activity?.overridePendingTransition(
                    R.anim.slide_from_up,
                    R.anim.slide_to_down
                )
            }
            3 -> {
                val activity = target as CallScreenActivity
                // values supplies the dialog rows, and snooze goes to SnoozeAlarmListener, which
                // setItems calls with the index of the tapped row.
                val values = activity.resources.getStringArray(R.array.remind_text)
                val snooze = activity.resources.getIntArray(R.array.remind_time)
                activity.alertDialog = MaterialAlertDialogBuilder(activity)
                    .setItems(values, SnoozeAlarmListener(activity, snooze))
                    .create()

                // Avoids opening a window for an activity that is going away; the dialog stays
                // assigned to alertDialog either way.
                if (!activity.isFinishing) {
                    activity.alertDialog?.show()
                }
            }
            else -> {
                // Reached for every kind outside 0 to 3, so the target must be a SettingsFragment.
                val fragment = target as SettingsFragment
                fragment.showInterstitialAd()
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        ManageSpeedDialActivity::class.java
                    )
                )
            }
        }
    }

}
