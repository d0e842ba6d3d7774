/*
 * When the dialog first shows, finds its bottom-sheet container, stores that view's
 * BottomSheetBehavior on the sheet, and keeps the sheet collapsed and not hideable.
 */
package app.dialer.sheets

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dradadex.callscreen.R

internal class BottomSheetShowListener(private val sheet: ContactSearchSheet) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val view = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        // The cast assumes the container is a FrameLayout.
        sheet.behavior = BottomSheetBehavior.from(view as FrameLayout)
        sheet.behavior.isHideable = false
        sheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
