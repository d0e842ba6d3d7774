package actions

import android.view.View

/**
 * The in-call buttons of the fake call screen (1 add call, 2 record, 3 speaker, 4 hold, 5 mute,
 * 6 keypad). A fake call has no line to act on, so each tap only switches the button between
 * on and off, as the real buttons look.
 */
class CallActionClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind in 1..6) {
            view.isActivated = !view.isActivated
        }
    }
}
