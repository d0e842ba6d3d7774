/*
 * Lists the call button styles a user can pick, and opens or downloads the chosen one. onCreate
 * builds the shared callButtons list and hands it to the adapter: two built-in styles, an empty
 * slot for users without a purchase, then the stored downloadable buttons. openCallButton either
 * opens the preview screen for a button whose folder already exists, or downloads its zip behind a
 * progress dialog and leaves completion to CallButtonDownloadCallback. onResume drops the empty
 * slot once a purchase is active and refreshes the list.
 */
package com.dradadex.callscreen.call_button

import buttons.CallButtonAdapter
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.lifecycle.lifecycleScope
import app.transition.TransitionType
import app.ui.binding.ActivityChangeCallButtonBinding
import app.ui.click.ActionClickListener
import callbutton.AppBarOffsetListener
import callbutton.CallButtonDownloadCallback
import callbutton.CallButtonSelectionListener
import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.network.CallButtonModel
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.StorageHelperUtils
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ChangeCallButtonActivity : BaseOnBackPressActivity() {
    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun openCallButton(activity: ChangeCallButtonActivity, callButton: CallButtonModel?) {
            if (FunctionHelper.isInternetConnected(activity.applicationContext)) {
                val callButtonFolder: File? = FunctionHelper.getCallButtonIDFolder(activity.applicationContext, callButton?.id)
                // An existing folder for this id counts as downloaded. The preview receives the
                // current wallpaper type and file name, plus the button id and animation type,
                // with call_button_type always DOWNLOAD.
                if (callButtonFolder != null && callButtonFolder.exists()) {
                    PhUtils.showInterstitialAdOnNextActivity(activity)
                    val intent = Intent(activity.applicationContext, ViewWallpaperActivity::class.java)
                    intent.putExtra(
                        "wallpaper_type",
                        Preferences.getWallpaperType(activity.applicationContext).toString()
                    )
                    intent.putExtra(
                        "wallpaper_file_name",
                        Preferences.getCurrentSetFileName(activity.applicationContext)
                    )
                    intent.putExtra("call_button_type", TransitionType.DOWNLOAD.toString())
                    intent.putExtra("call_button_id", callButton?.id)
                    intent.putExtra("call_button_anim_type", callButton?.type)
                    activity.startActivity(intent)
                } else {
                    // Only premium buttons (isPremium() == 1) are held back, and only for users
                    // without an active purchase. Those users see the offering, and nothing is
                    // downloaded.
                    if (!PhUtils.hasActivePurchases() && callButton?.isPremium() == 1) {
                        PhUtils.showPremiumOffering(activity, "change_call_button")
                        return
                    }
                    activity.progressDialog?.let {
                        if (!it.isShowing) {
                            it.show()
                        }
                    }

                    val downloadFolder: File? = FunctionHelper.getCallButtonIDFolder(activity.applicationContext, callButton?.id)
                    // The zip is saved into the id's folder under a file name guessed from its
                    // URL, and the request is tagged with the id.
                    val builder = AndroidNetworking.download(
                        callButton?.zip,
                        downloadFolder?.absolutePath,
                        URLUtil.guessFileName(callButton?.zip, null, null)
                    )
                    builder.setTag(callButton?.id)
                    builder.setPriority(Priority.MEDIUM)
                    val request = builder.build()

                    // The progress dialog shows how much of the zip has arrived.
                    request.setDownloadProgressListener { bytesDownloaded, totalBytes ->
                        if (totalBytes > 0) {
                            activity.progressDialog?.setMessage(
                                activity.getString(R.string.processing) + " " + (bytesDownloaded * 100 / totalBytes) + "%"
                            )
                        }
                    }
                    request.startDownload(CallButtonDownloadCallback(activity, downloadFolder, callButton))
                }
            } else {
                val snackbar = Snackbar.make(
                    activity.binding.root,
                    activity.getString(R.string.no_internet),
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction(activity.getString(R.string.ok), ui.listeners.ActionClickListener(snackbar, 6))
                snackbar.show()
            }
        }
    }

    /**
     * Set in onCreate; openCallButton reads its root for the snackbar.
     */
    lateinit var binding: ActivityChangeCallButtonBinding
    /**
     * The same list instance is given to the adapter, so changes made here appear after
     * notifyDataSetChanged.
     */
    val callButtons = ArrayList<CallButtonModel?>()
    var adapter: CallButtonAdapter? = null
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeCallButtonBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(getString(R.string.processing))
        // Not cancelable, so the user cannot dismiss it during a download.
        progressDialog?.setCancelable(false)

        binding.backLayout.setOnClickListener(ActionClickListener(this, 3))

        binding.recyclerView.visibility = View.GONE
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmer()

        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        adapter = CallButtonAdapter(this, callButtons, CallButtonSelectionListener(this))
        binding.recyclerView.adapter = adapter
        val list = StorageHelperUtils.getCallButtonList(this@ChangeCallButtonActivity)

        binding.shimmer.stopShimmer()
        binding.shimmer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        // The order is fixed: SLIDE at index 0, DEFAULT at 1, then the empty slot when there is no
        // purchase. Stored buttons therefore start at index 3, or at index 2 with a purchase.
        val item1 = CallButtonModel()
        item1.setCallButton(TransitionType.SLIDE)
        callButtons.add(item1)

        val item = CallButtonModel()
        item.setCallButton(TransitionType.DEFAULT)
        callButtons.add(item)

        if (!PhUtils.hasActivePurchases()) {
            callButtons.add(null)
        }

        if (list != null && list.isNotEmpty()) {
            for (callButtonModel in list) {
                // Each stored entry is copied into a fresh model marked DOWNLOAD, keeping its
                // answer, decline, id, zip, type and premium flag.
                val obj = CallButtonModel()
                obj.setCallButton(TransitionType.DOWNLOAD)
                obj.setAnswer(callButtonModel.answer)
                obj.setDecline(callButtonModel.decline)
                obj.setId(callButtonModel.id)
                obj.setZip(callButtonModel.zip)
                obj.setType(callButtonModel.type)
                obj.setPremium(callButtonModel.isPremium())
                callButtons.add(obj)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        if (PhUtils.hasActivePurchases()) {
            // Once a purchase is active, the empty slot is removed and every stored button moves
            // up by one position.
            callButtons.removeAll { it == null }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            adapter?.notifyDataSetChanged()
        }
    }
}
