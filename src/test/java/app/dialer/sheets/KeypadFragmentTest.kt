package app.dialer.sheets

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import com.dradadex.callscreen.R
import com.dradadex.callscreen.dialer.DialerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class KeypadFragmentTest {
    @Before
    fun setUp() {
        TestPhone.registerProviders()
    }

    private fun keypad(): Pair<DialerActivity, KeypadFragment> {
        val activity = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<KeypadFragment>().single()
    }

    @Test
    fun keysTypeDeleteAndLongPressClearOrPlus() {
        val (_, f) = keypad()
        val v = f.requireView()
        listOf(R.id.lout_num1, R.id.lout_num2, R.id.lout_numstar, R.id.lout_numhash).forEach { v.findViewById<View>(it).performClick() }
        assertEquals("12*#", f.binding.editTextPhoneNumber.text.toString())
        v.findViewById<View>(R.id.btn_cancel).performClick()
        assertEquals("12*", f.binding.editTextPhoneNumber.text.toString())
        v.findViewById<View>(R.id.btn_cancel).performLongClick()
        assertEquals("", f.binding.editTextPhoneNumber.text.toString())
        v.findViewById<View>(R.id.lout_num0).performLongClick()
        assertEquals("+", f.binding.editTextPhoneNumber.text.toString())
    }
}
