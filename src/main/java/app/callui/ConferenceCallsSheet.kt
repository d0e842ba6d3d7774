/*
 * Bottom sheet that shows a list of calls in a RecyclerView through CallAdapter and offers a close
 * button. Calls assigned to calls before the view exists are shown in onViewCreated, while
 * showCalls takes effect only once onCreateView has set binding. onCreateDialog attaches a
 * BottomSheetShowListener, which fills in behavior when the dialog is shown. The close button's
 * ActionClickListener uses both behavior and dialog, so it depends on the sheet having been shown.
 */
package app.callui

import android.app.Dialog
import android.os.Bundle
import android.telecom.Call
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.binding.FragmentBottomSheetConferenceBinding
import androidx.viewbinding.ViewBindings
import calls.CallAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R

class ConferenceCallsSheet : BottomSheetDialogFragment() {

    lateinit var binding: FragmentBottomSheetConferenceBinding

    /**
     * Assigned by BottomSheetShowListener when the dialog is shown; reading it earlier throws.
     */
    lateinit var behavior: BottomSheetBehavior<View>

    internal lateinit var dialog: BottomSheetDialog

    /**
     * Read once in onViewCreated; set it before the view is created for the list to appear.
     */
    var calls: List<Call>? = null

    /**
     * Does nothing until binding exists, so earlier callers must go through the calls field; each
     * call installs a new adapter and adds another divider decoration.
     */
    fun showCalls(calls: List<Call>) {
        val adapter: RecyclerView.Adapter<*> = CallAdapter(calls)
        if (::binding.isInitialized) {
            binding.recyclerviewConfrenceCall.run {
                this.adapter = adapter
                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_conference, container, false)
        val layout = view as ConstraintLayout
        // id tracks the view being checked, so the exception names the first required view that is
        // missing; for example, a layout without the RecyclerView reports
        // recyclerview_confrence_call.
        var id = R.id.image_close
        val imageClose = ViewBindings.findChildViewById<View>(view, R.id.image_close) as AppCompatImageView?
        if (imageClose != null) {
            id = R.id.recyclerview_confrence_call
            val recyclerviewConfrenceCall = ViewBindings.findChildViewById<View>(view, R.id.recyclerview_confrence_call) as RecyclerView?
            if (recyclerviewConfrenceCall != null) {
                id = R.id.text_conference_call
                // The title view is required here but is not kept in the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.text_conference_call) as MaterialTextView? != null) {
                    binding = FragmentBottomSheetConferenceBinding(layout, imageClose, recyclerviewConfrenceCall)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // State is not saved.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageClose.setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
        calls?.run {
            showCalls(this)
        }
    }

    /**
     * Adds the sheet with a transaction that allows state loss; an IllegalStateException is ignored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (ignored: IllegalStateException) {
        }
    }
}
