/*
 * Opens SuccessActivity with success_type 4 and waits for its loading to end. It then checks the
 * matching saved message and the swap from the loading animation to the success one. Finally the
 * secondary button must start DialerActivity and finish the screen.
 */
package com.dradadex.callscreen.success_screen

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.R
import com.dradadex.callscreen.dialer.DialerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class SuccessActivityTest {
    @Test
    fun showsTheMessageOfItsTypeOnceTheAdLoadEndsAndGoesHome() {
        TestPhone.registerProviders()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SuccessActivity::class.java).putExtra("success_type", 4)
        val activity = Robolectric.buildActivity(SuccessActivity::class.java, intent).setup().get()
        val message = activity.findViewById<android.widget.TextView>(R.id.txtMessage)
        // The message is set only after work beyond the main looper completes, so the loop idles
        // and sleeps up to 50 times of 20 ms, about one second, stopping once the text matches.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (message.text.toString() == activity.getString(R.string.caller_name_announcer_saved)) break
            Thread.sleep(20)
        }
        assertEquals(activity.getString(R.string.caller_name_announcer_saved), message.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.animLoading).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.animSuccess).visibility)

        // The secondary button leads to DialerActivity and closes this screen.
        activity.findViewById<View>(R.id.btnSecondary).performClick()
        assertEquals(DialerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
