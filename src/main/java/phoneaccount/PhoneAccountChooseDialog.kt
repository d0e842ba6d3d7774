/*
 * A dialog that lets the user pick one of the supplied phone accounts. It then either places a
 * call to contactNumber with that account or, when waitingCall is set, hands the choice to that
 * call. The host sets phoneAccounts and contactNumber, or their accounts/phoneNumber aliases,
 * before showing it. onCreateView builds the binding by hand, onViewCreated attaches a
 * PhoneAccountAdapter, and row clicks come back through onAccountSelected. On dismissal, the
 * context picked up in onResume is told through OnCloseListener whether a call was placed.
 */
package phoneaccount

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import app.ui.binding.DialogPhoneAccountChooseBinding

/**
 * A dialog fragment used for choosing a phone account.
 */
class PhoneAccountChooseDialog : DialogFragment(), PhoneAccountAdapter.OnAccountChooseListener {
    /**
     * The accounts this dialog fragment should display
     */
    var phoneAccounts = ArrayList<PhoneAccount>()
    /**
     * A boolean specifying if a call has been placed. Passed to the parent activity when the dialog is dismissed.
     */
    private var callPlaced = false
    /**
     * The phone number this dialog should place a call with if an account is selected.
     */
    var contactNumber: String? = null
    /**
     * A call waiting in SELECT_PHONE_ACCOUNT (set by the call screen): the chosen account goes to
     * it instead of placing a new call.
     */
    var waitingCall: android.telecom.Call? = null
    /**
     * The names the hosts set: accounts is phoneAccounts, phoneNumber is contactNumber.
     */
    var accounts: ArrayList<PhoneAccount>
        get() = phoneAccounts
        set(value) { phoneAccounts = value }
    var phoneNumber: String?
        get() = contactNumber
        set(value) { contactNumber = value }
    private var closeListener: OnCloseListener? = null
    private lateinit var binding: DialogPhoneAccountChooseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Custom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter keeps this list object, so phoneAccounts must be assigned before the view is
        // created; a later reassignment does not reach the adapter.
        val phoneAccountAdapter = PhoneAccountAdapter(phoneAccounts, this)
        binding.recyclerviewPhoneAccounts.adapter = phoneAccountAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_phone_account_choose, null, false)
        // ID reported if a required view is missing
        var missingId = R.id.label_phone_account_choose
        if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.label_phone_account_choose) != null) {
            missingId = R.id.recyclerview_phone_accounts
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerview_phone_accounts)
            if (recyclerView != null) {
                // The layout root must be a MaterialCardView. The root is inflated without a
                // parent, so none of its layout params come from a container.
                val root = view as MaterialCardView
                binding = DialogPhoneAccountChooseBinding(root, recyclerView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onAccountSelected(position: Int) {
        try {
            // Clicks that arrive after the fragment is detached do nothing.
            if (isAdded) {
                val telecomManager = activity?.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                val handles = phoneAccounts.map { it.accountHandle }
                val uri = Uri.fromParts("tel", contactNumber, null)
                val extras = Bundle()
                // A position past the end of handles throws IndexOutOfBoundsException, and a null
                // contactNumber makes Uri.fromParts throw NullPointerException; both end in the
                // toast-and-dismiss catches.
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, handles[position])
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    if (ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Without CALL_PHONE, the dialog stays open and callPlaced stays false.
                        return
                    }
                    // callPlaced is set before the call is handed on, so the host is told true
                    // even when a waiting call receives the account instead of a new call being
                    // placed.
                    callPlaced = true
                    val call = waitingCall
                    // A waiting call gets the handle with setDefault false, so the choice is not
                    // saved as the default account.
                    if (call != null) call.phoneAccountSelected(handles[position], false) else telecomManager.placeCall(uri, extras)
                }
                // Reached also when the activity is null, in which case nothing is placed and
                // callPlaced stays false.
                dismiss()
            }
        } catch (e: NullPointerException) {
            Toast.makeText(activity, getString(R.string.no_sim_card_or_network), Toast.LENGTH_SHORT).show()
            dismiss()
        } catch (e: IndexOutOfBoundsException) {
            Toast.makeText(activity, getString(R.string.no_sim_card_or_network), Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host is notified only if onResume ran and set closeListener.
        if (closeListener != null) {
            closeListener?.onDialogClosed(callPlaced)
        }
    }

    override fun onResume() {
        super.onResume()
        if (context != null) {
            // The host context must implement OnCloseListener, or this cast throws.
            closeListener = context as OnCloseListener
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not save any state.
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            // Container id 0 adds the fragment without placing its view in a layout, so it appears
            // only as a dialog.
            ft.add(0, this, tag)
            // commitAllowingStateLoss lets the dialog be added even after the host saved its
            // state; any IllegalStateException from the transaction means the dialog is not shown.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // Ignored: the dialog is simply not shown.
        }
    }
}
