package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMusicBinding
import audiolist.AudioItemListener
import com.dradadex.callscreen.fake_call_select_ringtone.entity.ModelMusic

/**
 * The MP3 rows of the fake-call audio list; a tap hands the row to [listener].
 * A null list shows no rows.
 */
class AudioListAdapter(
    private val items: ArrayList<ModelMusic>?,
    private val listener: AudioItemListener
) : RecyclerView.Adapter<AudioListAdapter.AudioViewHolder>() {

    class AudioViewHolder(val binding: ItemMusicBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder =
        AudioViewHolder(ItemMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        val music = items?.get(position) ?: return
        holder.binding.musicTitle.text = music.musicTitle
        holder.binding.musicArtist.text = music.musicArtist ?: ""
        holder.binding.musicDuration.text = formatMusicDuration(music.musicDuration)
        holder.binding.root.setOnClickListener { listener.onAudioSelected(music) }
    }
}
