/*
 * Handles an outgoing call request. An ACTION_CALL intent carrying a number goes ahead only when
 * the app is the default dialer; otherwise the user is first asked to make it so. Once that role
 * and the phone permissions are in place, the default outgoing tel account is looked up. A call is
 * placed through TelecomManager with that account, or, when none is set, a chooser dialog of
 * call-capable accounts lets the user pick. onCreate, onActivityResult and
 * onRequestPermissionsResult share the same call logic, and a permission grant is fed back into
 * onActivityResult as a successful dialer result.
 */
package com.dradadex.callscreen.call_Intent

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.TelecomUtil
import contactui.listeners.DefaultDialerClickListener
import phoneaccount.OnCloseListener
import phoneaccount.PhoneAccountChooseDialog

class CallIntentActivity : AppCompatActivity(), OnCloseListener {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Number taken from the intent data in onCreate: for tel:5551234 it is 5551234. It is later
     * handed to the chooser dialog and rebuilt into a tel: Uri for placeCall.
     */
    var phoneNumber: String? = null
    /**
     * Request code this activity answers in onActivityResult. onRequestPermissionsResult also
     * passes it with RESULT_OK to resume the call once permissions are granted.
     */
    val dialerRequestCode = 123

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only results with dialerRequestCode are handled. Any other request code is ignored
        // and the activity stays open.
        if (requestCode == dialerRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The intent argument is never read, so this branch works the same when it is
                    // called from onRequestPermissionsResult with null. Without READ_PHONE_STATE,
                    // only that permission is requested here, and the answer comes back through
                    // onRequestPermissionsResult with code 1.
                    if (FunctionHelper.hasPermission(applicationContext, Manifest.permission.READ_PHONE_STATE)) {
                        val telecomManager = (getSystemService(TELECOM_SERVICE) as TelecomManager)
                        val defaultPhoneAccount: PhoneAccountHandle? = TelecomUtil.getDefaultOutgoingPhoneAccount(
                            this,
                            telecomManager,
                            PhoneAccount.SCHEME_TEL
                        )
                        // With no default tel account, the user has to choose one. Null handles
                        // are skipped while the call-capable handles are turned into PhoneAccount
                        // objects for the chooser.
                        if (defaultPhoneAccount == null) {
                            val accounts = ArrayList<PhoneAccount>()
                            val phoneAccountHandles = telecomManager.callCapablePhoneAccounts
                            for (accountHandle in phoneAccountHandles) {
                                if (accountHandle != null) {
                                    accounts.add(telecomManager.getPhoneAccount(accountHandle))
                                }
                            }
                            if (accounts.isNotEmpty()) {
                                // The picker is shown only while the activity is not finishing.
                                // Its dismissal finishes the activity through
                                // onDialogClosed.
                                if (!isFinishing) {
                                    val dialog = PhoneAccountChooseDialog()
                                    dialog.phoneNumber = this.phoneNumber
                                    dialog.accounts = accounts
                                    dialog.show(supportFragmentManager, "javaClass")
                                }
                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    getString(R.string.default_phone_account_not_found_try_again),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else if (defaultPhoneAccount.id != "E") {
                            // Reached when a default account exists and its id is not "E". The
                            // handle goes into the extras under EXTRA_PHONE_ACCOUNT_HANDLE, so
                            // Telecom uses that account for the call.
                            val uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, phoneNumber, null)
                            val extra = Bundle().apply {
                                putParcelable(
                                    TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                                    defaultPhoneAccount
                                )
                            }
                            // Both permissions are checked again right before placeCall. If either
                            // is missing, no call is placed and the activity is not finished here.
                            if (ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.CALL_PHONE
                                ) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_PHONE_STATE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                telecomManager.placeCall(uri, extra)
                                finish()
                            }
                        } else {
                            // A default account whose id is "E" ends here: the activity finishes,
                            // and a toast built on the application context reports that no default
                            // account was found.
                            finish()
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.default_phone_account_not_found_try_again),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            this@CallIntentActivity,
                            arrayOf(Manifest.permission.READ_PHONE_STATE), 1
                        )
                    }
                }

                // A cancelled dialer request closes the activity; any other result code is
                // ignored.
                Activity.RESULT_CANCELED -> {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only ACTION_CALL with data is handled; any other launch finishes at once.
        if (intent.action == Intent.ACTION_CALL && intent.data != null) {
            phoneNumber = intent?.data?.schemeSpecificPart
            // When this app is not the default dialer, the user is asked to set it. The positive
            // button asks for the dialer role; the negative button closes the activity.
            if (!FunctionHelper.isDefaultDialer(applicationContext)) {
                val builder = AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                builder.setTitle(getString(R.string.set_as_default_dialer_title))
                builder.setMessage(getString(R.string.set_as_default_dialer_message))
                builder.setPositiveButton(
                    getString(R.string.okay),
                    DefaultDialerClickListener(this, 1)
                )
                builder.setNegativeButton(
                    getString(R.string.cancel),
                    DefaultDialerClickListener(this, 2)
                )
                if (!isFinishing) {
                    builder.show()
                }
            } else {
                // Same account logic as in onActivityResult, but both CALL_PHONE and
                // READ_PHONE_STATE must be granted before anything is looked up.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val telecomManager = (getSystemService(TELECOM_SERVICE) as TelecomManager)
                    val defaultPhoneAccount: PhoneAccountHandle? =
                        TelecomUtil.getDefaultOutgoingPhoneAccount(
                            this,
                            telecomManager,
                            PhoneAccount.SCHEME_TEL
                        )
                    if (defaultPhoneAccount == null) {
                        val accounts = ArrayList<PhoneAccount>()
                        val phoneAccountHandles = telecomManager.callCapablePhoneAccounts
                        for (accountHandle in phoneAccountHandles) {
                            if (accountHandle != null) {
                                accounts.add(telecomManager.getPhoneAccount(accountHandle))
                            }
                        }
                        if (accounts.isNotEmpty()) {
                            if (!isFinishing) {
                                val dialog = PhoneAccountChooseDialog()
                                dialog.phoneNumber = this.phoneNumber
                                dialog.accounts = accounts
                                dialog.show(supportFragmentManager, "javaClass")
                            }
                        } else {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.default_phone_account_not_found_try_again),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else if (defaultPhoneAccount.id != "E") {
                        val uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, phoneNumber, null)
                        val extra = Bundle().apply {
                            putParcelable(
                                TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                                defaultPhoneAccount
                            )
                        }
                        // Only CALL_PHONE is rechecked here, since the outer check already
                        // confirmed READ_PHONE_STATE.
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.CALL_PHONE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            telecomManager.placeCall(uri, extra)
                            finish()
                        }
                    } else {
                        finish()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.default_phone_account_not_found_try_again),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // Both permissions are requested with code 1. onRequestPermissionsResult then
                    // reruns the call logic through onActivityResult.
                    ActivityCompat.requestPermissions(
                        this@CallIntentActivity,
                        arrayOf(
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_PHONE_STATE
                        ), 1
                    )
                }
            }
        } else {
            finish()
        }
    }

    /**
     * The answer to the request code 1 asks above: once all is granted the call goes on as after
     * the dialer role was given; a refusal closes the activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // An empty grantResults array counts as a refusal, and a single denied permission is
            // enough to finish the activity.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                onActivityResult(dialerRequestCode, Activity.RESULT_OK, null)
            } else {
                finish()
            }
        }
    }

    /**
     * Called when the chooser dialog closes; the activity finishes whether or not a call was
     * placed.
     */
    override fun onDialogClosed(callPlaced: Boolean) {
        finish()
    }
}
