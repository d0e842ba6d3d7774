/*
 * Shows a list of locally stored ringtones and sets a chosen one as the device's default ringtone.
 * onCreate locks the orientation, builds the view binding by hand and fills the shared items list
 * from StorageHelperUtils. After the fourth entry it inserts a null slot unless the user has
 * active purchases, and onResume removes those slots once purchases are active. Installing starts
 * in onActivityResult for request code 123: if the app may now write system settings, the file
 * named by selectedRingtone is passed to installRingtone. installRingtone registers the file with
 * MediaStore, makes it the default ringtone and opens SuccessActivity.
 */
package com.dradadex.callscreen.ringtone

import actions.RingtoneAppBarOffsetListener
import adapters.RingtoneAdapter
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ActivityRingtoneBinding
import callbacks.CallBackScreenListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.network.RingtoneModel
import com.dradadex.callscreen.success_screen.SuccessActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.StorageHelperUtils
import com.telriro.ads.PhShimmerBannerAdView
import refresh.RefreshListener
import scrolling.RingtoneScrollListener
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class RingtoneActivity : BaseOnBackPressActivity() , RefreshListener , CallBackScreenListener{

    companion object{
        const val NO_VALUE = 0
    }

    /**
     * Holds the orientation in effect before onCreate locks it, so that onDestroy can put it back.
     */
    var savedOrientation: Int? =  NO_VALUE
    var adapter: RingtoneAdapter? = null
    var isPending= false
    /**
     * Set to true once onCreate has filled the list, even when the list was empty.
     */
    var isLoaded = false
    /**
     * Only results that come back with this code are handled in onActivityResult, so the settings
     * screen has to be launched with the same value.
     */
    val requestCode = 123
    /**
     * The adapter is built on this same list. Null entries are the slots added for users without
     * purchases, and any change to the list needs a notify on the adapter to show.
     */
    val items = ArrayList<RingtoneModel?>()
    var selectedRingtone: RingtoneModel? = null // hold current installing ringtone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedOrientation = requestedOrientation
        // Locked before inflating, so the screen does not rotate while it is open.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        // The root is inflated without a parent, and the binding below casts it to RelativeLayout.
        val view = layoutInflater.inflate(R.layout.activity_ringtone, null, false)
        // Look up every required child view, remembering the id of the first one that is missing
        var missingId = R.id.adView
        // missingId is updated before each lookup, so when run returns null it still holds the id
        // of the view that was not found, and that id goes into the exception message.
        val inflatedBinding = run {
            val adView = ViewBindings.findChildViewById<PhShimmerBannerAdView>(view, missingId) ?: return@run null
            missingId = R.id.appBar
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@run null
            missingId = R.id.backLayout
            val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run null
            missingId = R.id.collapsingToolbar
            val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, missingId) ?: return@run null
            missingId = R.id.imageBack
            val backImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run null
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = R.id.shimmer
            val shimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: return@run null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run null
            missingId = R.id.toolbarBigTitle
            val bigTitle = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.toolbarTitle
            val title = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = R.id.viewLine
            val line = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            ActivityRingtoneBinding(
                view as RelativeLayout, adView, appBar, headerLayout, collapsingToolbar, backImage,
                progressBar, recyclerView, shimmer, toolbar, bigTitle, title, line
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // binding is lateinit; it is assigned here before any code reads it.
        binding = inflatedBinding
        setContentView(binding.root)
        // The list is hidden behind the shimmer placeholder. The list is loaded synchronously
        // further down in onCreate, so the shimmer is stopped before onCreate returns.
        binding.recyclerView.visibility = View.GONE
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmer()

        // 25 is passed through as the RingtoneAppBarOffsetListener argument.
        binding.appBar.addOnOffsetChangedListener(RingtoneAppBarOffsetListener(this, 25))

        binding.recyclerView.run {
            addOnScrollListener(
                RingtoneScrollListener(
                    this@RingtoneActivity, layoutManager
                )
            )
        }

        // The back row closes the screen through finishWithAd.
        binding.headerLayout.setOnClickListener { finishWithAd() }
        // The adapter gets the items list itself, which is why it is only notified after the loop
        // adds entries.
        adapter = RingtoneAdapter(this, items, this)
        binding.recyclerView.adapter = adapter

        // A null or empty result leaves items empty and skips the notify, but isLoaded is still
        // set.
        val ringtoneList = StorageHelperUtils.getRingtoneList(this@RingtoneActivity)

        binding.shimmer.stopShimmer()
        binding.shimmer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // index counts models, so the null slot can only follow the fourth one. Example: with six
        // models and no purchases, items becomes m0, m1, m2, m3, null, m4, m5 (seven entries);
        // with purchases it holds the six models.
        var index = 0
        if (!ringtoneList.isNullOrEmpty()) {
            for (model in ringtoneList) {
                // After the fourth ringtone an empty slot follows, unless the user has active purchases
                if (index == 3) {
                    items.add(model)
                    if (!PhUtils.hasActivePurchases()) {
                        items.add(null)
                    }
                } else {
                    items.add(model)
                }

                index++
            }
            adapter?.notifyDataSetChanged()
        }
        isLoaded = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // If savedOrientation is null, NO_VALUE is used instead.
        requestedOrientation = savedOrientation ?: NO_VALUE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Once purchases are active, the null slots are removed. The adapter is notified in either
        // case, so changes made elsewhere while the screen was paused are shown.
        if (PhUtils.hasActivePurchases()) {
            items.removeAll { it == null }
        }
        adapter?.notifyDataSetChanged()
    }

    lateinit var binding: ActivityRingtoneBinding

    @SuppressLint("NotifyDataSetChanged")
    override fun onRefresh() {
        // Redraws the whole list whenever a refresh is requested.
        adapter?.notifyDataSetChanged()
    }
    /* When Installing ringtone , User Will Get Four types of Scenario
        1. Android 10+ , And User Allow for modifying the system!
        2. Android 10+ , Permission Denied!
        3. Android 9 Or Below , Have Permission!
        4. Android 9 Or Below , Don't have permission!
    */

    @SuppressLint("InlinedApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // Checked again on return, because the user may have left the system settings screen
            // without granting write access.
            if (Settings.System.canWrite(
                    applicationContext
                )
            ) {
                // If selectedRingtone or its name is null, file stays null and installRingtone
                // does nothing.
                val name = FunctionHelper.getName(selectedRingtone?.getName())
                val file = name?.let { filename ->
                    File(
                        FunctionHelper.getRingtoneFolder(applicationContext),
                        filename
                    )
                }
                installRingtone(file)
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.error_permission_denied),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * A null file returns without doing anything. Any exception not caught inside ends in the
     * generic "something went wrong" toast.
     */
    fun installRingtone(file: File?)
    {
        file?.let {
            try {
                // On Android 10 (Q) and later, a new MediaStore row is created and the file's
                // bytes are copied into it; older versions register the file path directly.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q)
                {
                    // The flags mark the entry as a ringtone only, not as a notification, alarm or
                    // music track.
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.TITLE, file.name)
                        put(MediaStore.MediaColumns.SIZE, file.length())
                        put(MediaStore.MediaColumns.MIME_TYPE,with(FunctionHelper) { file.getMimeType(applicationContext) })
                        put(MediaStore.Audio.AudioColumns.ARTIST, getString(R.string.app_name))
                        put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
                        put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false)
                        put(MediaStore.Audio.AudioColumns.IS_ALARM, false)
                        put(MediaStore.Audio.AudioColumns.IS_MUSIC, false)
                    }

                    val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

                    // A null uri means the row could not be created, so a toast is shown and the
                    // install stops here.
                    val uri = contentResolver.insert(collection, values)
                    if (uri == null) {
                        Toast.makeText(
                            this@RingtoneActivity,
                            getString(R.string.error_error_setting_ringtone),
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }

                    uri?.let {
                        try {
                            contentResolver.openOutputStream(it).use { outputStream ->
                                try {
                                    // The whole file is read into one array sized from
                                    // file.length(), and that array is written to the new entry in
                                    // a single write.
                                    val bytes = ByteArray(file.length().toInt())
                                    BufferedInputStream(FileInputStream(file)).use { buf ->
                                        buf.read(bytes, 0, bytes.size)
                                    }
                                    outputStream?.write(bytes)
                                    outputStream?.close()
                                    outputStream?.flush()
                                } catch (e: IOException) {
                                    // The file could not be copied, so the ringtone is not set
                                    contentResolver.delete(it, null, null)
                                    Toast.makeText(
                                        this@RingtoneActivity,
                                        getString(R.string.error_error_setting_ringtone),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            // Failures while opening the output stream end here, with the same
                            // error toast.
                            Toast.makeText(
                                this@RingtoneActivity,
                                getString(R.string.error_error_setting_ringtone),
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        }
                    }
                    // uri is not null here, because the null case has already returned.
                    RingtoneManager.setActualDefaultRingtoneUri(this@RingtoneActivity, RingtoneManager.TYPE_RINGTONE, uri)
                    Toast.makeText(this@RingtoneActivity, getString(R.string.ringtone_set_successfully),Toast.LENGTH_LONG).show()
                    startActivity(Intent(applicationContext, SuccessActivity::class.java).putExtra("success_type",2))  // Pass 2 as Ringtone Set Successfully
                }
                else // Android 9 Or Below
                {
                    val values = ContentValues()

                    // The DATA column points the entry at the file's own path, so no bytes are
                    // copied on this path.
                    values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                    values.put(MediaStore.MediaColumns.TITLE, file.name)
                    values.put(MediaStore.MediaColumns.SIZE, file.length())
                    values.put(MediaStore.MediaColumns.MIME_TYPE,with(FunctionHelper) { file.getMimeType(applicationContext) })
                    values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name))
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
                    values.put(MediaStore.Audio.Media.IS_ALARM, false)
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false)

                    val contentUri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
                    contentUri?.let {
                        // Rows already registered for the same path are deleted first, so
                        // repeating an install does not leave the old row behind before the new
                        // insert.
                        this@RingtoneActivity.contentResolver.delete(
                            it,
                            MediaStore.MediaColumns.DATA + "=?",
                            arrayOf(file.absolutePath)
                        )

                        val newUri = this@RingtoneActivity.contentResolver.insert(
                            it,
                            values
                        )

                        RingtoneManager.setActualDefaultRingtoneUri(
                            this@RingtoneActivity,
                            RingtoneManager.TYPE_RINGTONE,
                            newUri
                        )

                        MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)?.let { subUri ->
                            this@RingtoneActivity.contentResolver.insert(subUri, values)
                        }
                        // The success toast and SuccessActivity are reached only when
                        // getContentUriForPath returned a uri.
                        Toast.makeText(this@RingtoneActivity, getString(R.string.ringtone_set_successfully),Toast.LENGTH_LONG).show()

                        startActivity(Intent(applicationContext, SuccessActivity::class.java).putExtra("success_type",2))
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.error_something_went_wrong),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
