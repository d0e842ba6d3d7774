/*
 * When the conference sheet's dialog appears, this finds the Material bottom-sheet container and
 * stores its behavior on the sheet. It also makes the sheet not hideable and sets it collapsed, so
 * the close button's collapse can rely on behavior.
 */
package app.callui

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dradadex.callscreen.R

class BottomSheetShowListener(val sheet: ConferenceCallsSheet) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        sheet.behavior = BottomSheetBehavior.from<View>(bottomSheet as FrameLayout)
        sheet.behavior.setHideable(false)
        sheet.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }
}
