/*
 * Tests the call-back screen, which hosts a CallBackDetailDialog for the number passed in the
 * "phoneNumber" and "isMissed" extras. card builds the activity, idles the looper and finds the
 * dialog by its class-name tag. The cases are: the block option appears only when the app holds
 * the dialer role, and blocking stores the number and closes the screen; a normal call shows the
 * newest call's duration; recreating the screen keeps a single card.
 */
package com.dradadex.callscreen.call_back_screen

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.calldetail.CallBackDetailDialog
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.FunctionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class CallBackScreenActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestPhone.registerProviders()
        // READ_CONTACTS is granted for every test; the duration test adds the call-log and write
        // permissions it needs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    private fun card(number: String, missed: Boolean): Pair<CallBackScreenActivity, CallBackDetailDialog> {
        val intent = Intent(app, CallBackScreenActivity::class.java).putExtra("phoneNumber", number).putExtra("isMissed", missed)
        val activity = Robolectric.buildActivity(CallBackScreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag(CallBackDetailDialog::class.java.name) as CallBackDetailDialog
    }

    @Test
    fun aMissedCallsCardBlocksTheNumberOnlyForTheDefaultDialer() {
        // The first card is built before the role is held, so its block group must be gone.
        val (_, notDialer) = card("5550042", missed = true)
        assertEquals(View.GONE, notDialer.binding.groupBlockCaller.visibility)

        TestPhone.holdDialerRole()
        val (activity, dialog) = card("5550042", missed = true)
        // Polls at most 200 times with 10 ms sleeps, about two seconds of real time, until the
        // name is filled. return@repeat only ends the current iteration, so once the text appears
        // the remaining iterations return at once.
        repeat(200) { if (dialog.binding.textCallerName.text.isNotEmpty()) return@repeat; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        // For an unknown number, the name field shows the number itself and the second line shows
        // the missed-call title.
        assertEquals("5550042", dialog.binding.textCallerName.text.toString())
        assertEquals(app.getString(R.string.notification_missedCallTitle), dialog.binding.textCallerNumber.text.toString())
        assertEquals(app.getString(R.string.block), dialog.binding.textBlockCaller.text.toString())

        dialog.binding.imageBlockCaller.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(BlockedNumberContract.isBlocked(app, "5550042"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theCardShowsTheNewestCallsDuration() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        // Two calls from the same number, ten minutes ago and now, with values 95 and 30. The card
        // must show 30, so the newest call wins, not the first one inserted.
        TestPhone.addCall("5551234", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 600_000L, 95)
        TestPhone.addCall("5551234", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis(), 30)
        val (_, dialog) = card("5551234", missed = false)
        // For a call that was not missed, the second line holds the duration text, so the wait is
        // on that field.
        repeat(200) { if (dialog.binding.textCallerNumber.text.isNotEmpty()) return@repeat; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(FunctionHelper.covertTimeToText(app, 30L), dialog.binding.textCallerNumber.text.toString())
    }

    @Test
    fun aRecreatedScreenKeepsOneCardWithItsNumber() {
        val intent = Intent(app, CallBackScreenActivity::class.java).putExtra("phoneNumber", "5550042")
        val controller = Robolectric.buildActivity(CallBackScreenActivity::class.java, intent).setup()
        // recreate destroys and rebuilds the activity. The restored fragment must not be joined by
        // a second dialog, and it must still show the number.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialogs = controller.get().supportFragmentManager.fragments.filterIsInstance<CallBackDetailDialog>()
        assertEquals(1, dialogs.size)
        assertEquals("5550042", dialogs.single().binding.textCallerName.text.toString())
    }
}
