/*
 * Shows the recent call log, but only once the app is the default dialer and holds the call-log
 * and contacts read and write permissions. Otherwise it shows a panel with a button to fix what is
 * missing. onCreateView builds the view binding by hand. onViewCreated, onRequestPermissionsResult
 * and onActivityResult each run the same checks and call initViews on success. initViews calls
 * loadCursor, wires swipe, segment and edit controls, and attaches an adapter over callLogs. As a
 * CallLogBaseFragment, it supplies the query pieces (URI, columns, an optional missed-only filter,
 * sort order with a row limit) and receives rows in bindCursor. bindCursor groups consecutive
 * matching calls into callLogs.
 */
package app.recent

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.CallLog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.AsyncContactNameLoader
import com.dradadex.callscreen.utils.CallLogNotificationsHelper
import com.dradadex.callscreen.utils.FunctionHelper

import app.dispatch2.CallLogDeleter
import app.dispatch2.ClickActionListener
import app.scroll.ScrollOffsetListener
import app.ui.binding.FragmentRecentBinding
import app.recent2.RecentCallsAdapter
import app.callscreen.ui.ViewClickHandler
import dialer.MakeDefaultDialerListener
import ui.listeners.ClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener
import base.CallLogBaseFragment
import model.CallLogEntry

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl


class RecentFragment : CallLogBaseFragment(){
    /**
     * Assigned only when onCreateView finds every required view; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRecentBinding
    /**
     * Stays null until initViews runs; bindCursor notifies it through a safe call, so rows that
     * arrive earlier only fill callLogs.
     */
    var adapter: RecentCallsAdapter? = null
    var clearDialogBuilder: MaterialAlertDialogBuilder? = null

    var isEditMode = false
    /**
     * true means no filter on the query; false limits getSelection and getSelectionArgs to missed
     * calls.
     */
    var showAll = true

    /**
     * ActionClickListener launches the default-dialer request with this code, and onActivityResult
     * only reacts to replies carrying it.
     */
    val requestCode = 123

    /**
     * The adapter gets this same list instance, so bindCursor changes it in place and then
     * notifies. Entries may be null, and one null is appended after the rows.
     */
    val callLogs = ArrayList<CallLogEntry?>()
    var touchListener: RecyclerTouchListener? = null
    /**
     * Left null when there is no live activity; the adapter receives it whether or not it was
     * created.
     */
    var contactNameLoader: AsyncContactNameLoader? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle and does not
        // hold up inflation.
        lifecycleScope.launch {
            CallLogNotificationsHelper.removeMissedCallNotifications(activity)
        }
        // Inflated with attachToRoot set to false; the returned root is what the fragment manager
        // attaches.
        val view = layoutInflater.inflate(
            R.layout.fragment_recent,
            container,
            false
        )
        // Each required view is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.appbarLayout
        val appbarLayout = ViewBindings.findChildViewById<View>(view, R.id.appbarLayout) as AppBarLayout?
        if (appbarLayout != null) {
            missingId = R.id.button_grant_permission
            val buttonGrantPermission =
                ViewBindings.findChildViewById<View>(view, R.id.button_grant_permission) as MaterialButton?
            if (buttonGrantPermission != null) {
                missingId = R.id.collapsingToolbar
                // collapsingToolbar, toolbar and toolbarBigTitle are only checked for presence and
                // are not stored in the binding.
                if ((ViewBindings.findChildViewById<View>(view, R.id.collapsingToolbar) as CollapsingToolbarLayout?) != null) {
                    missingId = R.id.label_grant_permission
                    val labelGrantPermission =
                        ViewBindings.findChildViewById<View>(view, R.id.label_grant_permission) as MaterialTextView?
                    if (labelGrantPermission != null) {
                        missingId = R.id.layout_permission
                        val layoutPermission =
                            ViewBindings.findChildViewById<View>(view, R.id.layout_permission) as ConstraintLayout?
                        if (layoutPermission != null) {
                            missingId = R.id.recyclerview_call_log
                            val recyclerviewCallLog =
                                ViewBindings.findChildViewById<View>(view, R.id.recyclerview_call_log) as RecyclerView?
                            if (recyclerviewCallLog != null) {
                                missingId = R.id.segmentedControlRecent
                                val segmentedControlRecent =
                                    ViewBindings.findChildViewById<View>(view, R.id.segmentedControlRecent) as SegmentedControl?
                                if (segmentedControlRecent != null) {
                                    missingId = R.id.text_no_recent_history
                                    val textNoRecentHistory =
                                        ViewBindings.findChildViewById<View>(view, R.id.text_no_recent_history) as MaterialTextView?
                                    if (textNoRecentHistory != null) {
                                        missingId = R.id.toolbar
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?) != null) {
                                            missingId = R.id.toolbarBigTitle
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.toolbarBigTitle) as MaterialTextView?) != null) {
                                                missingId = R.id.txt_call_log_clear
                                                val txtCallLogClear =
                                                    ViewBindings.findChildViewById<View>(view, R.id.txt_call_log_clear) as MaterialTextView?
                                                if (txtCallLogClear != null) {
                                                    missingId = R.id.txt_call_log_edit
                                                    val txtCallLogEdit =
                                                        ViewBindings.findChildViewById<View>(view, R.id.txt_call_log_edit) as MaterialTextView?
                                                    if (txtCallLogEdit != null) {
                                                        missingId = R.id.viewBottomLine
                                                        val viewBottomLine: View? =
                                                            ViewBindings.findChildViewById(view, R.id.viewBottomLine)
                                                        if (viewBottomLine != null) {
                                                            // The root is cast to CoordinatorLayout, so a layout
                                                            // with any other root type throws ClassCastException
                                                            // here.
                                                            binding = FragmentRecentBinding(
                                                                view as CoordinatorLayout,
                                                                appbarLayout,
                                                                buttonGrantPermission,
                                                                labelGrantPermission,
                                                                layoutPermission,
                                                                recyclerviewCallLog,
                                                                segmentedControlRecent,
                                                                textNoRecentHistory,
                                                                txtCallLogClear,
                                                                txtCallLogEdit,
                                                                viewBottomLine
                                                            )
                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if recyclerview_call_log is absent, missingId still holds that id, and the
        // exception names its resource entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // There are two gates in order. If the app is not the default dialer, the panel asks to
        // make it so. If it is, but any one of the four permissions is missing, the panel asks for
        // permissions. Only when both pass does initViews run.
        if (FunctionHelper.isDefaultDialer(activity)) {
            if (FunctionHelper.hasPermission(
                    activity,
                    Manifest.permission.READ_CALL_LOG
                ) && FunctionHelper.hasPermission(
                    activity,
                    Manifest.permission.WRITE_CALL_LOG
                ) && FunctionHelper.hasPermission(
                    activity,
                    Manifest.permission.READ_CONTACTS
                ) && FunctionHelper.hasPermission(
                    activity,
                    Manifest.permission.WRITE_CONTACTS
                )
            ) {
                initViews()
            } else {
                binding.layoutPermission.visibility = View.VISIBLE
                // This same handler is set here and in both result callbacks, so retrying after a
                // denial behaves the same each time.
                binding.buttonGrantPermission.setOnClickListener(
                    ViewClickHandler(
                        this,
                        1
                    )
                )
            }
        } else {
            // The label and button text are replaced so the panel explains the default-dialer
            // requirement rather than permissions.
            binding.labelGrantPermission.text = getString(R.string.make_default_dialer_to_see_recent_call_log)
            binding.buttonGrantPermission.text = getString(R.string.make_default_dialer)
            binding.layoutPermission.visibility = View.VISIBLE
            binding.buttonGrantPermission.setOnClickListener(
                MakeDefaultDialerListener(
                    this,
                    kind = 1
                )
            )

        }
    }

    /**
     * Returns the lateinit binding, so it throws if called before onCreateView has assigned it.
     */
    fun requireBinding(): FragmentRecentBinding {
        return binding
    }

    fun initViews() {
        // initViews can run from onViewCreated, onRequestPermissionsResult or onActivityResult.
        // Each run recreates the loader, listeners and adapter.
        binding.layoutPermission.visibility = View.GONE
        // Loading starts before the adapter exists. Rows that reach bindCursor first fill
        // callLogs, and the adapter built below over the same list shows them.
        loadCursor()

        binding.appbarLayout.addOnOffsetChangedListener(ScrollOffsetListener(this, 1))

        val activity = activity
        // The contact name loader is built only for an attached activity that has not been
        // destroyed.
        if (activity != null && !activity.isDestroyed) {
            contactNameLoader = AsyncContactNameLoader(
                activity, ""
            )
        }

        // Created here but registered on the RecyclerView in onResume.
        touchListener = RecyclerTouchListener(activity, binding.recyclerviewCallLog)
        // Swiping a row uncovers rowBG; only touches on rowBG count as option clicks (delete).
        touchListener?.setSwipeOptionViews(R.id.rowBG)
        // rowFG is the part that slides and rowBG the part it uncovers; CallLogDeleter receives
        // the swipe option clicks.
        touchListener?.setSwipeable(R.id.rowFG, R.id.rowBG, CallLogDeleter(this))

        binding.segmentedControlRecent.setSelectedSegment(0)
        // The listener is added after segment 0 is preselected.
        binding.segmentedControlRecent.addOnSegmentSelectListener(SegmentedSelectionListener(this))
        binding.txtCallLogEdit.setOnClickListener(ClickActionListener(this, 5))
        binding.txtCallLogClear.setOnClickListener(ClickListener(this, 6))

        // The fragment is passed in four parameter slots, and the adapter shares callLogs rather
        // than copying it.
        adapter = RecentCallsAdapter(
            this,
            callLogs,
            contactNameLoader,
            this,
            this,
            this
        )
        binding.recyclerviewCallLog.setAdapter(adapter)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // requestCode and grantResults are ignored. The four permissions are checked directly, so
        // this succeeds whenever the full set is held, whichever request produced the callback.
        if (FunctionHelper.hasPermission(
                activity,
                Manifest.permission.READ_CALL_LOG
            ) && FunctionHelper.hasPermission(
                activity,
                Manifest.permission.WRITE_CALL_LOG
            ) && FunctionHelper.hasPermission(
                activity,
                Manifest.permission.READ_CONTACTS
            ) && FunctionHelper.hasPermission(
                activity,
                Manifest.permission.WRITE_CONTACTS
            )
        ) {
            initViews()
        } else {
            // The panel stays visible. Its texts switch to the permission wording, replacing any
            // default-dialer wording set in onViewCreated.
            binding.buttonGrantPermission.text = getString(R.string.grant_permission)
            binding.labelGrantPermission.text = getString(R.string.grant_call_log_permission_description)
            binding.buttonGrantPermission.setOnClickListener(
                ViewClickHandler(
                    this,
                    1
                )
            )
        }
    }


    override fun getContentUri(): Uri {
        return CallLog.Calls.CONTENT_URI
    }

    /**
     * bindCursor reads columns by name through getColumnIndex. Dropping one of those columns here
     * would give index -1 for it.
     */
    override fun getProjection(): Array<String>? {
        val projection = arrayOf(
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.NEW,
            CallLog.Calls.TYPE,
            CallLog.Calls.PHONE_ACCOUNT_ID,
            CallLog.Calls.PHONE_ACCOUNT_COMPONENT_NAME,
            CallLog.Calls.CACHED_NUMBER_LABEL
        )
        return projection
    }

    override fun getSelection(): String? {
        // Returns null to read every call type; otherwise a single placeholder that
        // getSelectionArgs fills.
        return if (showAll) {
            null
        } else {
            CallLog.Calls.TYPE + "= ?"
        }
    }

    override fun getSelectionArgs(): Array<String>? {
        return if (showAll) {
            null
        } else {
            // One argument for the one placeholder, holding the missed-call type constant as a
            // string.
            arrayOf(CallLog.Calls.MISSED_TYPE.toString())
        }
    }

    override fun getSortOrder(): String {
        // The limit rides on the sort order string, giving at most 120 rows, newest first. For
        // example, with 200 calls stored, only the latest 120 are grouped.
        return CallLog.Calls.DEFAULT_SORT_ORDER + " LIMIT " + 120 + " OFFSET " + 0
    }

    override fun bindCursor(c: Cursor?) {
        // The list is cleared first, so each delivered cursor replaces the list rather than adding
        // to it.
        callLogs.clear()
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    val number =
                        c.getString(c.getColumnIndex(CallLog.Calls.NUMBER))
                    val date: Long =
                        c.getLong(c.getColumnIndex(CallLog.Calls.DATE))
                    val accountHandle = FunctionHelper.composePhoneAccountHandle(
                        c.getString(c.getColumnIndex(CallLog.Calls.PHONE_ACCOUNT_COMPONENT_NAME)),
                        c.getString(c.getColumnIndex(CallLog.Calls.PHONE_ACCOUNT_ID))
                    )
                    val label =
                        c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NUMBER_LABEL))
                    val callType: Int =
                        c.getInt(c.getColumnIndex(CallLog.Calls.TYPE))
                    val id = c.getString(c.getColumnIndex(CallLog.Calls._ID))
                    // A row joins the last entry only when number, type and account handle all
                    // match; otherwise it starts a new entry. For example, rows A missed, A
                    // missed, B, A missed give three entries: A with two ids, then B, then A with
                    // one id. A merged entry keeps the date and label of its first, newest row.
                    if (callLogs.isNotEmpty()) {
                        val call = callLogs.lastOrNull()
                        // String?.equals treats two null numbers as equal, so rows with no number
                        // can merge.
                        if (!(call?.number.equals(number)
                                    && call?.type == callType
                                    && call?.handle == accountHandle)
                        ) {
                            callLogs.add(
                                CallLogEntry(
                                    number,
                                    date,
                                    accountHandle,
                                    label,
                                    callType,
                                    arrayListOf(id)
                                )
                            )
                        } else {
                            // The ids list is changed in place, and the assignment writes back
                            // that same list.
                            val ids = callLogs.lastOrNull()?.ids
                            ids?.add(id)
                            callLogs.lastOrNull()?.ids = ids
                        }
                    } else {
                        callLogs.add(
                            CallLogEntry(
                                number,
                                date,
                                accountHandle,
                                label,
                                callType,
                                arrayListOf(id)
                            )
                        )
                    }
                } while (c.moveToNext())
                // The trailing null comes after all grouped rows, so the list size is the number
                // of groups plus one.
                callLogs.add(null)
                binding.recyclerviewCallLog.visibility = View.VISIBLE
                binding.textNoRecentHistory.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            } else {
                // For an empty cursor, the list stays cleared and the adapter is not notified;
                // only the visibility changes.
                binding.recyclerviewCallLog.visibility = View.GONE
                binding.textNoRecentHistory.visibility = View.VISIBLE
            }
        } else {
            binding.recyclerviewCallLog.visibility = View.GONE
            binding.textNoRecentHistory.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing is released here, so callLogs keeps the last grouped rows.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * The override writes nothing to the bundle and does not call super.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {}

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps the listener registered only once, however many times the
        // fragment resumes.
        touchListener?.let {
            binding.recyclerviewCallLog.removeOnItemTouchListener(it)
            binding.recyclerviewCallLog.addOnItemTouchListener(it)
        }
    }

    /**
     * Deletes rows one _id at a time, and only when WRITE_CALL_LOG is granted and logs is
     * non-null. requireActivity throws if the fragment is detached. callLogs is not changed here.
     */
    fun deleteCallLogs(logs: ArrayList<String>?) {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_CALL_LOG
            ) == PackageManager.PERMISSION_GRANTED && logs != null
        ) {
            for (id in logs) {
                activity?.contentResolver?.delete(CallLog.Calls.CONTENT_URI, "_id = ?", arrayOf(id))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the default-dialer reply with RESULT_OK is handled. Becoming the default dialer
        // still leads to the four permission checks before initViews.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (FunctionHelper.hasPermission(
                    activity,
                    Manifest.permission.READ_CALL_LOG
                )
                && FunctionHelper.hasPermission(
                    activity,
                    Manifest.permission.WRITE_CALL_LOG
                ) && FunctionHelper.hasPermission(
                    activity,
                    Manifest.permission.READ_CONTACTS
                ) && FunctionHelper.hasPermission(
                    activity,
                    Manifest.permission.WRITE_CONTACTS
                )
            ) {
                    initViews()
            } else {
                // The panel texts switch to the permission wording, replacing the default-dialer
                // wording set in onViewCreated.
                binding.buttonGrantPermission.text = getString(R.string.grant_permission)
                binding.labelGrantPermission.text = getString(R.string.grant_call_log_permission_description)
                binding.buttonGrantPermission.setOnClickListener(
                    ViewClickHandler(
                        this,
                        1
                    )
                )
            }
        }
    }
}
