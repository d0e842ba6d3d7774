/*
 * Dispatches a click to one of five actions by kind, casting target to the matching type. Kind 0
 * checks full-screen notification permission and either continues in FakeCallSettingActivity or
 * explains the need in a dialog. Kind 1 collects a contact's email addresses, then mails the only
 * one directly, offers a chooser for several, or reports none. Kind 2 starts the contact picker
 * from the favourites fragment, and kind 3 shows or refreshes the conference-calls sheet that
 * CallScreenActivity keeps across clicks. Any other kind dismisses a Snackbar.
 */
package app.listeners2

import android.app.Dialog
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_screen.CallScreenActivity
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.contect_picker.ContactPickActivity
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
import com.dradadex.callscreen.utils.NotificationUtils
import com.dradadex.callscreen.utils.PhUtils

import app.callui.ConferenceCallsSheet
import app.permissions.DialogClickListener
import contactui.listeners.EmailCancelListener
import contactui.listeners.EmailPickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import favourite.FavouriteFragment

class MultiActionClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as FakeCallSettingActivity
                // If the permission is already held, the activity proceeds at once; otherwise the
                // dialog's buttons decide what happens next.
                if (NotificationUtils.hasFullScreenPermission(activity)) {
                    activity.onFullScreenPermissionGranted()
                }else{
                    MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme).run {
                        setTitle(activity.getString(R.string.fake_call_full_screen_notification_title))
                        setMessage(activity.getString(R.string.fake_call_full_screen_notification_description))
                        setPositiveButton(activity.getString(R.string.permission_needed_position_button), DialogClickListener(activity, 1))
                        setNegativeButton(activity.getString(R.string.permission_needed_negative_button), PermissionCancelListener(activity, 0))
                        if (!activity.isFinishing) {
                            show()
                        }
                    }
                }
            }
            1 -> {
                val activity = target as ContactDetailsActivity
                val emailArray = ArrayList<String>()

                // Selecting by LOOKUP_KEY returns every email row of this contact.
                val emailCursor = activity.contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.LOOKUP_KEY + "= ?",
                    arrayOf(activity.lookupKey),
                    null
                )


                if (emailCursor != null) {
                    if (emailCursor.moveToFirst()) {
                        do {
                            val email =
                                emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1))
                            // A row is kept only when DATA2 (the email type) is non-null, its
                            // DATA1 address is not yet listed, and the address is non-null; the
                            // same address stored twice yields one entry.
                            if ((emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA2)) != null) && !emailArray.contains(
                                    email
                                )
                            ) {
                                if (email != null) {
                                    emailArray.add(email)
                                }
                            }

                        } while (emailCursor.moveToNext())
                    } else {
                        //Disable email button
                        Glide.with(activity.applicationContext)
                            .load(R.drawable.ic_contact_detail_email_no)
                            .into(activity.binding.emailIcon)

                        // The button is disabled only when the cursor has no rows; rows that are
                        // all filtered out leave it enabled and end in the toast below.
                        activity.binding.emailIcon.isEnabled = false
                    }
                    emailCursor.close()
                    // The list size picks the path: several addresses show a chooser, one is
                    // mailed straight away, and none shows the toast.
                    if (emailArray.size > 1) {
                        val emailDialog: Dialog =
                            MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme).run {
                                setTitle(activity.getString(R.string.send_email_dialog_title))
                                PhUtils.ignoreNextAppStart()
                                // EmailPickListener gets the same list, so the tapped index lines
                                // up with the item shown.
                                setItems(emailArray.toTypedArray() as Array<out CharSequence>?,
                                    EmailPickListener(
                                        activity,
                                        emailArray
                                    )
                                )
                                create()
                            }
                        if (!activity.isFinishing)
                            emailDialog.show()
                        // The cancel listener is set after show(), and it is also set when show
                        // was skipped for a finishing activity.
                        emailDialog.setOnCancelListener(EmailCancelListener())
                    } else if (emailArray.size == 1) {
                        // The catch turns an IndexOutOfBoundsException from this block into the
                        // same no-email toast.
                        try {
                            PhUtils.ignoreNextAppStart()
                            activity.sendEmail(emailArray[0])
                        } catch (e: IndexOutOfBoundsException) {
                            Toast.makeText(
                                activity.applicationContext,
                                activity.getString(R.string.contact_have_not_email),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            activity.applicationContext,
                            activity.getString(R.string.contact_have_not_email),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            2 -> {
                val activity = target as FavouriteFragment
                // Same launch as ActionClickListener kind 2: request code 12345 comes back to the
                // fragment.
                activity.startActivityForResult(
                    Intent(
                        activity.activity,
                        ContactPickActivity::class.java
                    ), 12345
                )
                activity.activity?.overridePendingTransition(
                    R.anim.slide_from_up,
                    R.anim.slide_to_down
                )
            }
            3 -> {
                val activity = target as CallScreenActivity
                // Holds the children of the current conference call, or null when there is none;
                // null is stored on the sheet as it is.
                val calls = activity.conferenceCall?.children

                // The first click builds the sheet, stores it on the activity and shows it under
                // its own tag.
                if (activity.conferenceCallsSheet == null) {
                    activity.conferenceCallsSheet = ConferenceCallsSheet().apply {
                        this.calls = calls
                    }
                    activity.conferenceCallsSheet?.show(
                        activity.supportFragmentManager,
                        activity.conferenceCallsSheet?.tag
                    )
                } else {
                    // Later clicks give the stored sheet the current children and redraw them;
                    // showCalls is skipped when the list is null.
                    activity.conferenceCallsSheet?.apply {
                        this.calls = calls
                        calls?.let { showCalls(it) }
                    }

                    // An added sheet only has its dialog shown again, while a sheet that is not
                    // added goes through the fragment manager; a null sheet matches neither
                    // branch.
                    if(activity.conferenceCallsSheet?.isAdded == true){
                        activity.conferenceCallsSheet?.dialog?.show()
                    }else if (activity.conferenceCallsSheet?.isAdded == false){
                        activity.conferenceCallsSheet?.show(
                            activity.supportFragmentManager,
                            activity.conferenceCallsSheet?.tag
                        )
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 3 lands here, so the target must be the Snackbar to
                // dismiss.
                val snackbar = target as Snackbar

                snackbar.dismiss()
            }
        }
    }

}
