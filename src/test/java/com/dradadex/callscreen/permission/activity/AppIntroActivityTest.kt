package com.dradadex.callscreen.permission.activity

import android.Manifest
import android.app.Application
import android.app.role.RoleManager
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.onboarding.PermissionSlideFragment
import com.dradadex.callscreen.R
import com.dradadex.callscreen.dialer.DialerActivity
import com.telriro.premiumhelper.PremiumHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class AppIntroActivityTest {
    private val app get() = TestPhone.context as Application
    /**
     * These are the four runtime permissions the permission slide requests; holding exactly these
     * plus the dialer role counts as fully set up in these tests.
     */
    private val all = arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.POST_NOTIFICATIONS)

    @Before
    fun setUp() {
        TestPhone.registerProviders()
    }

    private fun makeDefaultDialer() =
        TestPhone.holdDialerRole()

    private fun intro(): AppIntroActivity {
        val activity = Robolectric.buildActivity(AppIntroActivity::class.java).setup().get()
        // Three Next clicks move from the first intro slide to the fourth, the permission slide,
        // and idling runs the pager's pending page change.
        repeat(3) { activity.findViewById<View>(R.id.appintro_next).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Valid only after intro(), when the current page is the permission slide.
     */
    private fun AppIntroActivity.slide() = currentFragment as PermissionSlideFragment

    @Test
    fun threeIntroSlidesThenPermissionSlideWithoutSkipOrWhenAllHeldNone() {
        val activity = intro()
        assertEquals(4, activity.pager.adapter!!.count)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.appintro_skip).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.appintro_done).visibility)
        assertEquals(View.VISIBLE, activity.slide().getBinding().textSkip.visibility)

        // With every permission and the dialer role held, a fresh activity builds only the three
        // intro slides and leaves out the permission slide.
        shadowOf(app).grantPermissions(*all)
        makeDefaultDialer()
        assertEquals(3, Robolectric.buildActivity(AppIntroActivity::class.java).setup().get().pager.adapter!!.count)
    }

    @Test
    fun doneStaysWithMessageUntilPermissionsAndDialerRoleThenOpensDialer() {
        val activity = intro()
        // Neither the role nor the permissions are held yet, so Done starts nothing, keeps the
        // activity open and shows the default-dialer snackbar.
        activity.findViewById<View>(R.id.appintro_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.make_default_dialer_message), activity.findViewById<TextView>(R.id.snackbar_text).text.toString())

        // With the role held but the permissions still missing, the snackbar switches to the
        // grant-all message.
        makeDefaultDialer()
        activity.findViewById<View>(R.id.appintro_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.grant_all_permissions), activity.findViewById<TextView>(R.id.snackbar_text).text.toString())

        shadowOf(app).grantPermissions(*all)
        activity.findViewById<View>(R.id.appintro_done).performClick()
        assertEquals(DialerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(PremiumHelper.getInstance().preferences.isIntroComplete())
        assertTrue(app.getSharedPreferences("PREFS", 0).getBoolean("appintro", false))
    }

    @Test
    fun grantButtonAsksDialerRoleThenPermissionsThenFullScreenSetting() {
        val activity = intro()
        val grant = activity.slide().getBinding().buttonGrantPermission
        // Without the dialer role, the first click shows a confirmation dialog, and accepting it
        // starts the role request for a result.
        grant.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(activity).nextStartedActivityForResult.intent.action)

        // Once the role is held, the same button requests the four permissions in this order.
        makeDefaultDialer()
        grant.performClick()
        assertEquals(all.toList(), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        // With the role and permissions both held, the button's next step opens the full-screen
        // intent setting, started through the application context.
        shadowOf(app).grantPermissions(*all)
        grant.performClick()
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun permissionSlideSkipCompletesIntroAndOpensDialer() {
        val activity = intro()
        // Skip on the permission slide opens the dialer and completes the intro even though
        // nothing has been granted, unlike Done.
        activity.slide().getBinding().textSkip.performClick()
        assertEquals(DialerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(PremiumHelper.getInstance().preferences.isIntroComplete())
    }
}
