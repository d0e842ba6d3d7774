/*
 * Lists the device's MP3 audio files so the user can pick one as a ringtone. When storage
 * permission is granted, onCreate queries MediaStore, builds a list of ModelMusic entries and
 * hands it to MusicAdapter with a RingtoneClickListener. If nothing is found, it shows the empty
 * view instead. setLoading drives a shared progress dialog and copyFile copies a file off the main
 * thread. Every back path goes through finishWithAd, which reports RESULT_CANCELED.
 */
package com.dradadex.callscreen.fake_call_select_ringtone

import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import adapters.MusicAdapter
import app.ui.binding.ActivityFakeCallSelectRingtoneBinding
import callscreen.ringtone.AppBarOffsetListener
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.fake_call_select_ringtone.entity.ModelMusic
import com.dradadex.callscreen.utils.FunctionHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ringtones.RingtoneClickListener

class FakeCallSelectRingtoneActivity : BaseOnBackPressActivity() {

    lateinit var binding: ActivityFakeCallSelectRingtoneBinding
    private var progressDialog: ProgressDialog? = null
    /**
     * Starts as an empty list, so when permission is denied the adapter still gets a non-null
     * empty list and the empty view is shown.
     */
    private var musicList: ArrayList<ModelMusic>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityFakeCallSelectRingtoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The dialog can't be dismissed by the user, so it only closes when setLoading(false)
        // cancels it.
        progressDialog = ProgressDialog(this).apply { setCancelable(false) }
        binding.backLayout.setOnClickListener { finishWithAd() }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // Without permission no query runs and musicList keeps its initial empty value.
        if (FunctionHelper.isStoragePermissionGranted(this)) {
            val musics = ArrayList<ModelMusic>()
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val selection = "${MediaStore.Audio.Media.MIME_TYPE}=? "
            // The placeholder in selection binds to this single MIME type, so only MP3 rows are
            // matched.
            val selectionArgs = arrayOf("audio/mpeg")

            // The query may return null, in which case apply is skipped and musics stays empty.
            this@FakeCallSelectRingtoneActivity.contentResolver.query(uri, null, selection, selectionArgs, null)?.apply {
                if (moveToFirst()) {
                    do {
                        val length = getString(getColumnIndex(MediaStore.Audio.Media.DURATION))
                        val dataIndex = getColumnIndex(MediaStore.Audio.Media.DATA)
                        val titleIndex = getColumnIndex(MediaStore.Audio.Media.TITLE)
                        val musicData = Uri.parse(getString(dataIndex))
                        val musicTitle = getString(titleIndex)

                        // A row is kept only if its duration string is non-empty and its title is
                        // present, while the artist may be null.
                        if (length?.isNotEmpty() == true && musicData != null && musicTitle != null) {
                            val musicArtistIndex = getColumnIndex(MediaStore.Audio.Media.ARTIST)
                            val musicArtist = getString(musicArtistIndex)
                            musics.add(ModelMusic(musicTitle, length, musicArtist, musicData))
                        }
                    } while (moveToNext())
                }
                // The cursor is closed after the loop.
                this.close()
            }

            musicList = musics
        }

        binding.musicRecycler.adapter = MusicAdapter(musicList, RingtoneClickListener(this, 1))

        // The "!= true" test treats both a null and an empty list as having no music.
        if (musicList?.isNotEmpty() != true) {
            binding.musicRecycler.visibility = View.GONE
            binding.emptyGroup.visibility = View.VISIBLE
        } else {
            binding.musicRecycler.visibility = View.VISIBLE
            binding.emptyGroup.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Runs the copy on the IO dispatcher, overwriting any existing dest, and returns the file
         * that copyTo produces.
         */
        @JvmStatic
        suspend fun copyFile(activity: FakeCallSelectRingtoneActivity, source: File, dest: File) =
            withContext(Dispatchers.IO) {

                source.copyTo(target = dest, overwrite = true)
            }

    }

    /**
     * Checking isShowing keeps a visible dialog from being shown again or its message from being
     * changed. If the dialog is null, both branches do nothing.
     */
    fun setLoading(loadingMessage: String, loading: Boolean) {
        if (loading) {
            if (progressDialog?.isShowing == false) {
                progressDialog?.setMessage(loadingMessage)
                progressDialog?.show()
            }
        } else if (progressDialog?.isShowing == true) {
            progressDialog?.cancel()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button takes the same exit path as the back layout.
            android.R.id.home -> {
                finishWithAd()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun finishWithAd() {
        // The result is set before finishing, so the calling screen receives RESULT_CANCELED
        // whenever this screen closes through finishWithAd.
        setResult(RESULT_CANCELED)
        super.finishWithAd()
    }
}
