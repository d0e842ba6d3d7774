package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMusicBinding
import com.dradadex.callscreen.fake_call_select_ringtone.entity.ModelMusic
import ringtones.RingtoneClickListener

/**
 * The MP3 rows of the fake-call ringtone picker; a tap hands the row to [listener].
 * A null list shows no rows.
 */
class MusicAdapter(
    private val items: ArrayList<ModelMusic>?,
    private val listener: RingtoneClickListener
) : RecyclerView.Adapter<MusicAdapter.MusicViewHolder>() {

    class MusicViewHolder(val binding: ItemMusicBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder =
        MusicViewHolder(ItemMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val music = items?.get(position) ?: return
        holder.binding.musicTitle.text = music.musicTitle
        holder.binding.musicArtist.text = music.musicArtist ?: ""
        holder.binding.musicDuration.text = formatMusicDuration(music.musicDuration)
        holder.binding.root.setOnClickListener { listener.onMusicSelected(music) }
    }
}
