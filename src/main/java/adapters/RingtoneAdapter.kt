/*
 * Each bound row reads shared adapter state. The downloading set decides between the progress bar
 * and the action button, and playingPath decides between the play and stop icons. A play tap
 * toggles a single MediaPlayer shared by all rows. An action tap leads to one of four outcomes:
 * the premium offering, an install, a WRITE_SETTINGS request, or a download. A download runs on
 * the IO dispatcher, then updates activity.isPending and calls refreshListener.
 */
package adapters

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRingtoneBinding
import com.dradadex.callscreen.R
import com.dradadex.callscreen.network.RingtoneModel
import com.dradadex.callscreen.ringtone.RingtoneActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import refresh.RefreshListener
import java.io.File

/**
 * The ringtone list. A null item is the ad slot after the fourth ringtone (no ad is shown in it).
 * A row plays a preview, downloads the ringtone into the ringtone folder and then installs it as
 * the phone's ringtone, asking for WRITE_SETTINGS first (result [RingtoneActivity.requestCode]).
 * Premium ringtones need an active purchase; otherwise the premium offering opens.
 */
class RingtoneAdapter(
    private val activity: RingtoneActivity,
    private val items: ArrayList<RingtoneModel?>,
    private val refreshListener: RefreshListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the urls (model.path) of downloads in flight. When add refuses a duplicate, a second
     * tap cannot start a second download of the same ringtone.
     */
    private val downloading = HashSet<String>()
    /**
     * This is the one preview player for the whole list. It and playingPath are null together when
     * nothing plays.
     */
    private var player: MediaPlayer? = null
    private var playingPath: String? = null

    class RingtoneViewHolder(val binding: ItemRingtoneBinding) : RecyclerView.ViewHolder(binding.root)
    class AdSlotViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = if (items[position] == null) TYPE_AD else TYPE_RINGTONE

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_AD) {
            AdSlotViewHolder(FrameLayout(parent.context).apply {
                // Full width with zero height, so the ad slot takes no space in the list.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })
        } else {
            RingtoneViewHolder(ItemRingtoneBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item is an ad slot and has nothing to bind.
        val model = items[position] ?: return
        val binding = (holder as RingtoneViewHolder).binding
        val file = ringtoneFile(model)
        val isDownloading = downloading.contains(model.path ?: "")
        binding.ringtoneName.text = model.name
        binding.premiumBadge.visibility =
            if (model.isPremium() == 1 && !PhUtils.hasActivePurchases()) View.VISIBLE else View.GONE
        binding.playButton.setImageResource(
            if (playingPath != null && playingPath == model.path) R.drawable.ic_ringtone_stop else R.drawable.ic_ringtone_play
        )
        binding.downloadProgress.visibility = if (isDownloading) View.VISIBLE else View.GONE
        binding.actionButton.visibility = if (isDownloading) View.INVISIBLE else View.VISIBLE
        // The label follows file existence: the same file that onAction checks to choose between
        // installing and downloading.
        binding.actionButton.setText(if (file?.exists() == true) R.string.set_title else R.string.download_title)
        binding.playButton.setOnClickListener { togglePreview(model, file) }
        binding.actionButton.setOnClickListener { onAction(model, file) }
    }

    /**
     * Returns null when no file name can be derived or there is no ringtone folder; onAction then
     * does nothing for that row.
     */
    private fun ringtoneFile(model: RingtoneModel): File? {
        val name = FunctionHelper.getName(model.name) ?: return null
        val folder = FunctionHelper.getRingtoneFolder(activity.applicationContext) ?: return null
        return File(folder, name)
    }

    private fun togglePreview(model: RingtoneModel, file: File?) {
        // Read before stopPreview clears playingPath. Tapping the playing row only stops it, while
        // tapping another row stops the old preview and starts the new one.
        val wasPlaying = playingPath != null && playingPath == model.path
        stopPreview()
        if (!wasPlaying) {
            // A downloaded local copy is preferred over the remote path.
            val source = if (file?.exists() == true) file.absolutePath else model.path ?: return
            try {
                player = MediaPlayer()
                player?.apply {
                    setDataSource(source)
                    // Playback starts only in prepareAsync's callback, so buffering a remote
                    // source does not block the main thread.
                    setOnPreparedListener { it.start() }
                    // On natural completion the state is cleared and the rows are redrawn, so the
                    // icon returns to play.
                    setOnCompletionListener { stopPreview(); notifyDataSetChanged() }
                    prepareAsync()
                }
                playingPath = model.path
            } catch (e: Exception) {
                // If setDataSource or prepareAsync throws, stopPreview releases the half-set-up
                // player and clears playingPath.
                stopPreview()
            }
        }
        notifyDataSetChanged()
    }

    fun stopPreview() {
        player?.let {
            try {
                // stop throws IllegalStateException in some player states, for example before
                // preparation finished; it is ignored because release follows either way.
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        player = null
        playingPath = null
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stopping here keeps a preview from playing on after the list is gone.
        stopPreview()
    }

    private fun onAction(model: RingtoneModel, file: File?) {
        if (file == null) return
        // This is the same premium test that shows the badge in onBindViewHolder.
        if (model.isPremium() == 1 && !PhUtils.hasActivePurchases()) {
            PhUtils.showPremiumOffering(activity, "ringtone")
            return
        }
        if (file.exists()) {
            // Stored on the activity before the branch, so it is already set when the settings
            // screen returns under requestCode.
            activity.selectedRingtone = model
            if (Settings.System.canWrite(activity.applicationContext)) {
                activity.installRingtone(file)
            } else {
                PhUtils.ignoreNextAppStart()
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivityForResult(intent, activity.requestCode)
            }
        } else {
            download(model, file)
        }
    }

    private fun download(model: RingtoneModel, file: File) {
        val url = model.path ?: return
        if (!FunctionHelper.isInternetConnected(activity)) {
            Toast.makeText(activity, activity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            return
        }
        // add returns false while the same url is still downloading.
        if (!downloading.add(url)) return
        activity.isPending = true
        notifyDataSetChanged()
        activity.lifecycleScope.launch {
            val ok = withContext(Dispatchers.IO) {
                // Writes go to a .part sibling, so the real file appears only when complete. A
                // partial download therefore never makes the row read as ready to set.
                val part = File(file.parentFile, file.name + ".part")
                try {
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        val body = response.body
                        // Returning from inside use still closes the response.
                        if (!response.isSuccessful || body == null) return@withContext false
                        part.outputStream().use { out -> body.byteStream().copyTo(out) }
                    }
                    // The result of the rename becomes the download's success value.
                    part.renameTo(file)
                } catch (e: Exception) {
                    // On any failure the partial file is removed.
                    part.delete()
                    false
                }
            }
            // This runs back in lifecycleScope's main-thread context. isPending stays true while
            // other downloads are still running.
            downloading.remove(url)
            activity.isPending = downloading.isNotEmpty()
            if (!ok) {
                Toast.makeText(activity, activity.getString(R.string.error_downloading), Toast.LENGTH_SHORT).show()
            }
            // Called on success and on failure alike, so the row leaves its progress state in both
            // cases.
            refreshListener.onRefresh()
        }
    }

    companion object {
        private const val TYPE_RINGTONE = 0
        private const val TYPE_AD = 1
    }
}
