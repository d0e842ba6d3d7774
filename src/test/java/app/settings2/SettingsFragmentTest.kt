/*
 * Opens the settings tab of DialerActivity under Robolectric and checks where each entry leads.
 * openSettings() builds the activity, drains the main looper, clicks the tab and drains again
 * before picking out the one SettingsFragment. The click() extension likewise drains after a click
 * and returns the next started intent. Device features, granted permissions and configuration URLs
 * are set before openSettings(), because the tests check row visibility and targets that depend on
 * them.
 */
package app.settings2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import com.dradadex.callscreen.about.AboutActivity
import com.dradadex.callscreen.call_blocker.QuasaVelActivity
import com.dradadex.callscreen.call_button.ChangeCallButtonActivity
import com.dradadex.callscreen.caller_name_announcer.TorneTroActivity
import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.fake_call_setting.FakeCallSettingActivity
import com.dradadex.callscreen.flashlight_setting.FlashLightSettingActivity
import com.dradadex.callscreen.general_setting.GeneralSettingActivity
import com.dradadex.callscreen.help.HelpActivity
import com.dradadex.callscreen.mode.DarkModeActivity
import com.dradadex.callscreen.permission.activity.PermissionDialerActivity
import com.dradadex.callscreen.quick_response.QuickResponseActivity
import com.dradadex.callscreen.ringtone.RingtoneActivity
import com.dradadex.callscreen.speed_dial.ManageSpeedDialActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.offer.PremiumOfferingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import testing.TestPhone

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @Before
    fun setUp() = TestPhone.registerProviders()

    private fun openSettings(): Pair<DialerActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.settingsTab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    private fun DialerActivity.click(view: View): Intent {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Registers a camera with flash and the camera-flash system feature. The last test adds
     * neither and expects the flash row to be hidden.
     */
    private fun addFlash() {
        val app = TestPhone.context
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
    }

    @Test
    fun everyEntryOpensItsScreen() {
        // READ_MEDIA_AUDIO is granted up front, so entries that otherwise go through the
        // permission screen open their own screen directly.
        shadowOf(TestPhone.context as android.app.Application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        addFlash()
        PremiumHelper.getInstance().configuration.put("privacy_policy_url", "https://example.com/privacy")
        PremiumHelper.getInstance().configuration.put("terms_conditions_url", "https://example.com/terms")
        val (activity, fragment) = openSettings()
        val b = fragment.binding
        // Each pair is a row and the activity its click must start, and every row must also be
        // visible.
        val screens = listOf(
            b.cardBecomePremium to PremiumOfferingActivity::class.java, b.layoutChangeBackground to ChangeWallpaperActivity::class.java,
            b.layoutHelp to HelpActivity::class.java, b.layoutFlashOnCall to FlashLightSettingActivity::class.java,
            b.layoutGeneralSetting to GeneralSettingActivity::class.java, b.layoutManageSpeedDial to ManageSpeedDialActivity::class.java,
            b.layoutFakeCall to FakeCallSettingActivity::class.java, b.layoutNameAnnouncer to TorneTroActivity::class.java,
            b.layoutCallButton to ChangeCallButtonActivity::class.java, b.layoutQuasaVel to QuasaVelActivity::class.java,
            b.layoutChangeRingtone to RingtoneActivity::class.java, b.layoutAboutUs to AboutActivity::class.java,
            b.layoutChangeMode to DarkModeActivity::class.java, b.layoutQuickResponse to QuickResponseActivity::class.java,
        )
        for ((row, screen) in screens) {
            assertEquals(View.VISIBLE, row.visibility)
            assertEquals(screen.name, activity.click(row).component?.className)
        }
        // The full-screen card opens the platform settings action, and privacy and terms open the
        // configured URLs as data. Rate shows a dialog fragment under the tag ph_rate_dialog
        // instead of starting an activity.
        assertEquals("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", activity.click(b.cardFullScreenPermission).action)
        assertEquals("https://example.com/privacy", activity.click(b.layoutPrivacyPolicy).dataString)
        assertEquals("https://example.com/terms", activity.click(b.layoutTerms).dataString)
        b.layoutRateNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ph_rate_dialog"))
    }

    @Test
    fun storageEntriesAskForThePermissionFirstThenOpenTheirScreen() {
        val (activity, fragment) = openSettings()
        // Without the permission, the background row first opens the permission screen for
        // WALLPAPER. Once the permission is granted and a result with code 137 comes back, the
        // wallpaper screen opens.
        val ask = activity.click(fragment.binding.layoutChangeBackground)
        assertEquals(PermissionDialerActivity::class.java.name, ask.component!!.className)
        assertEquals("WALLPAPER", ask.getStringExtra("permission_type"))
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        shadowOf(activity).receiveResult(ask, 137, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChangeWallpaperActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun flashAndPersonalizedAdsAreHiddenWhenTheDeviceHasNoFlashAndNoConsentIsNeeded() {
        // No camera is registered here, so the flash row is gone, and the personalized ads row is
        // gone as well.
        val (_, fragment) = openSettings()
        assertEquals(View.GONE, fragment.binding.layoutFlashOnCall.visibility)
        assertEquals(View.GONE, fragment.binding.layoutPersonalizedAds.visibility)
    }
}
