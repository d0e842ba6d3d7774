package adapters

import audiolist.AudioItemListener
import com.dradadex.callscreen.fake_call_select_ringtone.entity.ModelMusic

/** The MP3 rows of the fake-call audio list; a tap hands the row to [listener]. */
class AudioListAdapter(items: ArrayList<ModelMusic>?, listener: AudioItemListener) :
    MusicAdapter(items, listener::onAudioSelected)
