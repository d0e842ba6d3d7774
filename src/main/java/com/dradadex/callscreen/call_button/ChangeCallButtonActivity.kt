package com.dradadex.callscreen.call_button

import adapters.CallButtonAdapter
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.lifecycle.lifecycleScope
import callbutton.ActivityClickListener
import callbutton.CallButtonSelectionListener
import callbutton.DownloadCallback
import callbutton.SnackbarCallback
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.network.CallButtonModel
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.StorageHelperUtils
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity
import databinding.CallerNameAnnouncerBinding
import listeners.ActionCallback
import p2.o_2
import premium.PremiumState
import r.e_2
import r.f_2
import r.j_2
import types.CallButtonType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Lists the call buttons in a fixed order: SLIDE, DEFAULT, a null placeholder for users without
 * purchases, then the stored downloadable buttons.
 */
class ChangeCallButtonActivity : BaseOnBackPressActivity() {
    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun openCallButton(activity: ChangeCallButtonActivity, callButton: CallButtonModel?) {
            // When offline, the whole action is replaced by a snackbar, even if the button's
            // folder is already on disk.
            if (FunctionHelper.isInternetConnected(activity.applicationContext)) {
                val callButtonFolder: File? = FunctionHelper.getCallButtonIDFolder(activity.applicationContext, callButton?.id)
                // An existing folder counts as already downloaded. The preview opens directly,
                // with no premium check and no download.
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
                    intent.putExtra("call_button_type", CallButtonType.DOWNLOAD.toString())
                    intent.putExtra("call_button_id", callButton?.id)
                    intent.putExtra("call_button_anim_type", callButton?.type)
                    activity.startActivity(intent)
                } else {
                    // A button whose isPremium() is 1 needs an active purchase. Without one, the
                    // method returns before the progress dialog is shown.
                    if (!PhUtils.hasActivePurchases() && callButton?.isPremium() == 1) {
                        PhUtils.showPremiumOffering(activity, "change_call_button")
                        return
                    }
                    // The dialog is shown only if it is not already showing, so repeated taps do
                    // not stack it.
                    activity.progressDialog?.let {
                        if (!it.isShowing) {
                            it.show()
                        }
                    }

                    // The download goes into the same per-id folder checked above. The file name
                    // is guessed from the zip URL, so ".../button7.zip" gives "button7.zip".
                    val downloadFolder: File? = FunctionHelper.getCallButtonIDFolder(activity.applicationContext, callButton?.id)
                    val builder = e_2(
                        callButton?.zip,
                        downloadFolder?.absolutePath,
                        URLUtil.guessFileName(callButton?.zip, null, null)
                    )
                    builder.c = callButton?.id
                    builder.a = j_2.MEDIUM
                    val request = f_2(builder)

                    request.o = androidx.constraintlayout.core.state.a_2(activity, 19)
                    request.e(DownloadCallback(activity, downloadFolder, callButton))
                }
            } else {
                val snackbar = o_2.f(
                    activity.binding.root,
                    activity.getString(R.string.no_internet)
                )
                snackbar.g(SnackbarCallback(snackbar, 0))
                snackbar.h()
            }
        }
    }

    lateinit var binding: CallerNameAnnouncerBinding
    /**
     * Elements are nullable because null marks the placeholder entry. It is added only for users
     * without active purchases and removed in onResume once premium is active.
     */
    val callButtons = ArrayList<CallButtonModel?>()
    var adapter: CallButtonAdapter? = null
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallerNameAnnouncerBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // setCancelable(false) means the back key cannot dismiss the dialog.
        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(getString(R.string.processing))
        progressDialog?.setCancelable(false)

        binding.addButton.setOnClickListener(ActivityClickListener(this, NO_VALUE))

        binding.recyclerView.visibility = View.GONE
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.c()

        binding.appBar.addOnOffsetChangedListener(ActionCallback(this, 3))

        adapter = CallButtonAdapter(this, callButtons, CallButtonSelectionListener(this))
        binding.recyclerView.adapter = adapter
        val list = StorageHelperUtils.getCallButtonList(this@ChangeCallButtonActivity)

        binding.shimmer.d()
        binding.shimmer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        // Insertion order sets the list order: SLIDE first, DEFAULT second, the optional null
        // third, then the stored buttons.
        val item1 = CallButtonModel()
        item1.setCallButton(CallButtonType.SLIDE)
        callButtons.add(item1)

        val item = CallButtonModel()
        item.setCallButton(CallButtonType.DEFAULT)
        callButtons.add(item)

        if (!PhUtils.hasActivePurchases()) {
            callButtons.add(null)
        }

        // Each stored entry is rebuilt as a DOWNLOAD-typed model with its fields copied across.
        if (list != null && list.isNotEmpty()) {
            for (callButtonModel in list) {
                val obj = CallButtonModel()
                obj.setCallButton(CallButtonType.DOWNLOAD)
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
        // Placeholders are removed once premium is active, and the adapter is refreshed on every
        // resume either way.
        if (PremiumState.isActive()) {
            callButtons.removeAll { it == null }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            adapter?.notifyDataSetChanged()
        }
    }
}
