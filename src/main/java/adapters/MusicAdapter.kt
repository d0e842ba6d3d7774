package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMusicBinding
import com.dradadex.callscreen.fake_call_select_ringtone.entity.ModelMusic
import ringtones.RingtoneClickListener
import java.util.Locale

/**
 * The MP3 rows of the fake-call ringtone picker (and, through AudioListAdapter, of the fake-call
 * audio list); a tap hands the row to [onSelected]. A null list shows no rows.
 */
open class MusicAdapter(
    private val items: ArrayList<ModelMusic>?,
    private val onSelected: (ModelMusic) -> Unit
) : RecyclerView.Adapter<MusicAdapter.MusicViewHolder>() {

    constructor(items: ArrayList<ModelMusic>?, listener: RingtoneClickListener) : this(items, listener::onMusicSelected)

    class MusicViewHolder(val binding: ItemMusicBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder =
        MusicViewHolder(ItemMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val music = items?.get(position) ?: return
        holder.binding.musicTitle.text = music.musicTitle
        holder.binding.musicArtist.text = music.musicArtist ?: ""
        holder.binding.musicDuration.text = formatMusicDuration(music.musicDuration)
        holder.binding.root.setOnClickListener { onSelected(music) }
    }
}

/**
 * Turns the MediaStore duration (milliseconds, as text) into "m:ss" for the MP3 rows.
 * Text that is not a number is shown as it is.
 */
private fun formatMusicDuration(duration: String?): String {
    val millis = duration?.toLongOrNull() ?: return duration ?: ""
    val seconds = millis / 1000
    return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60)
}
