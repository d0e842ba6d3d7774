/*
 * On click, clears the keypad digits before the cursor unless the activity is absent or finishing.
 */
package app.dialer.sheets

import android.content.DialogInterface

internal class DismissClickListener(private val fragment: KeypadFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (fragment.activity?.isFinishing == false) {
            fragment.clearDigitsBeforeCursor()
        }
    }
}
