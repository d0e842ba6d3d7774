/*
 * Lists MP3 files from the device's shared audio store, but only when storage permission is
 * granted, and shows either that list or an empty-state group. Row taps and the back control are
 * handled by listener objects that are given this activity. A progress dialog and a suspend copy
 * helper that runs on the IO dispatcher are exposed as public members. Leaving through
 * finishWithAd or the home button reports a canceled result.
 */
package com.dradadex.callscreen.fake_call_audio_list

import adapters.AudioListAdapter
import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.MediaStore.Audio.AudioColumns
import android.view.MenuItem
import android.view.View
import audiolist.AudioItemListener
import app.callscreen.dialog.AppBarOffsetListener
import app.ui.binding.ActivityFakeCallAudioListBinding
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.fake_call_select_ringtone.entity.ModelMusic
import com.dradadex.callscreen.utils.FunctionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.actions.ClickActionListener
import java.io.File

class FakeCallAudioListActivity : BaseOnBackPressActivity() {

    lateinit var binding: ActivityFakeCallAudioListBinding
    var progressDialog: ProgressDialog? = null
    /**
     * Stays null when permission is missing; the adapter receives it as is, and the empty-state
     * check treats null like an empty list.
     */
    var audioList: ArrayList<ModelMusic>? = null


    companion object {
        const val RESULT_CANCELED = 0
    }

    override fun finishWithAd() {
        setResult(RESULT_CANCELED)
        super.finishWithAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFakeCallAudioListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = ProgressDialog(this@FakeCallAudioListActivity)
        // Non-cancelable, so it stays on screen until setProgressVisible hides it.
        progressDialog?.setCancelable(false)

        binding.backLayout.setOnClickListener(ClickActionListener(this, 0))

        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        if(FunctionHelper.isStoragePermissionGranted(this)) {
            val list = ArrayList<ModelMusic>()
            // The query runs on the main thread, and its selection keeps only rows whose MIME type
            // equals audio/mpeg.
            val cursor = contentResolver?.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Audio.AudioColumns.MIME_TYPE + "=? ",
                arrayOf("audio/mpeg"),
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val duration = cursor.getString(cursor.getColumnIndex(AudioColumns.DURATION))
                    val path = Uri.parse(cursor.getString(cursor.getColumnIndex(AudioColumns.DATA)))
                    val audioTitle = cursor.getString(cursor.getColumnIndex(AudioColumns.TITLE))
                    // Rows with an empty duration or a missing title are skipped, while the artist
                    // may be null.
                    if (!duration.isNullOrEmpty() && path != null && audioTitle != null) {
                        val audioArtist = cursor.getString(cursor.getColumnIndex(AudioColumns.ARTIST))
                        list.add(ModelMusic(audioTitle, duration, audioArtist, path))
                    }
                }
                while (cursor.moveToNext())
            }
            // The cursor is closed even when it had no rows.
            cursor?.close()
            audioList = list
        }

        binding.audioRecyclerView.adapter = AudioListAdapter(audioList, AudioItemListener(this, 0))
        // Also true when audioList is null, so a missing permission shows the empty group.
        if (audioList.isNullOrEmpty()) {
            binding.audioRecyclerView.visibility = View.GONE
            binding.emptyGroup.visibility = View.VISIBLE
        } else {
            binding.audioRecyclerView.visibility = View.VISIBLE
            binding.emptyGroup.visibility = View.GONE
        }
    }

    // copies the audio file on the IO dispatcher
    suspend fun copyAudioFile(
        source: File, destination: File
    ) = withContext(Dispatchers.IO) {
        // overwrite = true replaces an existing destination file instead of failing.
        source.copyTo(destination, overwrite = true)
    }




    /**
     * Shows the dialog only if it is not already showing, so a visible dialog keeps its message;
     * hides it only if it is visible.
     */
    fun setProgressVisible(txt: String, status: Boolean) {
        if (status) {
            if (progressDialog != null && !progressDialog!!.isShowing) {
                progressDialog!!.setMessage(txt)
                progressDialog!!.show()
            }
        } else {
            if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.cancel()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            finishWithAd()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
