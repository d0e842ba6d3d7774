package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDarkModeBinding
import com.dradadex.callscreen.utils.Preferences
import interfaces.OnModeSelectedListener

/**
 * Rows of the dark mode screen: modeNames[i] describes modeCodes[i]. The row of the chosen code
 * shows a tick; a tap moves the tick there and tells the listener.
 */
class DarkModeAdapter(
    val listener: OnModeSelectedListener,
    val context: Context,
    val modeCodes: ArrayList<Int>,
    val modeNames: ArrayList<String>
) : RecyclerView.Adapter<DarkModeAdapter.ModeViewHolder>() {

    // Starts on the stored theme type, the one the screen opens with.
    var selectedMode: Int? = Preferences.getThemeType(context)

    override fun getItemCount(): Int = modeCodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder =
        ModeViewHolder(ItemDarkModeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
        val code = modeCodes[position]
        holder.binding.textMode.text = modeNames[position]
        holder.binding.imageDone.visibility = if (code == selectedMode) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            selectedMode = code
            notifyDataSetChanged()
            listener.onModeSelected(code)
        }
    }

    class ModeViewHolder(val binding: ItemDarkModeBinding) : RecyclerView.ViewHolder(binding.root)
}
