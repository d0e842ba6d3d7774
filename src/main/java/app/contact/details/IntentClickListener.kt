/*
 * On click, opens a prepared intent with the row's view context. A null intent, or any exception
 * while starting it, makes the tap do nothing.
 */
package app.contact.details

import android.content.Intent
import android.view.View

import com.dradadex.callscreen.utils.FunctionHelper

class IntentClickListener(
    private val intent: Intent?, private val holder: SourceAdapter.SourceViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            if (intent != null)
                FunctionHelper.startActivityInAppIfPossible(holder.binding.root.context, intent)
        } catch (ignore: Exception) {
        }
    }
}
