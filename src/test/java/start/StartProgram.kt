/*
 * Walks the app from launch to the dialer, one activity at a time. open() builds whatever activity
 * an intent names, sets it up, idles the main looper and prints its class. next() takes the intent
 * that activity started, so each screen is reached only through the previous screen's start
 * request. launch() opens the launcher and runs the splash delay so the splash issues its next
 * start. Permissions and the dialer role are granted between the two Done presses, and the second
 * launch reuses the same launcher intent with everything already granted.
 */
package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.R
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.permission.activity.AppIntroActivity
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone
import java.time.Duration

/**
 * The program's start (not a test: its name does not end in Test, so the suite skips it). Runs the
 * launcher activity under Robolectric, with the phone's provider stand-ins, and prints each screen
 * it reaches: splash, intro (user grants and presses Done), the dialer and its tabs, then a second
 * start that goes straight to the dialer on the saved tab.
 * mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * With the default of 0, only work already due runs; a longer span advances the main looper's
     * clock first.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T {
        // The class comes from the intent's component name. Because of the unchecked cast, a wrong
        // T fails only where the result is used.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        idle()
        println("Screen: ${activity.javaClass.simpleName}")
        return activity
    }

    /**
     * Takes and removes the next start request recorded for from.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /**
     * The class name of the fragment in the dialer's container, or null if the container is empty.
     */
    private fun DialerActivity.tab() = supportFragmentManager.findFragmentById(binding.containerLayout.id)?.javaClass?.simpleName

    private fun launch(launcher: Intent): Activity {
        println("Launcher: ${launcher.component!!.className}")
        val splash = open<Activity>(launcher)
        // Advances past the splash's delay so its timed hand-off to the next screen runs.
        idle(PHSplashActivity.SPLASH_DELAY_MS)
        return splash
    }

    @Test
    fun run() {
        TestPhone.registerProviders()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val intro = open<AppIntroActivity>(next(launch(launcher)))
        // The slide count comes from the intro's pager adapter.
        val slides = intro.pager.adapter!!.count
        for (i in 1..slides) {
            println("  slide $i/$slides: ${intro.currentFragment!!.javaClass.simpleName}")
            // Next is pressed only between slides; the last slide is left for Done.
            if (i < slides) intro.findViewById<View>(R.id.appintro_next).performClick()
            idle()
        }
        intro.findViewById<View>(R.id.appintro_done).performClick()
        idle()
        // The intro is expected to stay open. The snackbar text prints as null if no snackbar was
        // shown.
        println("  Done without permissions: stays, message \"${intro.findViewById<TextView>(R.id.snackbar_text)?.text}\"")
        println("  (user grants call, contacts and notification permissions and makes the app the default dialer)")
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.POST_NOTIFICATIONS)
        TestPhone.holdDialerRole()
        intro.findViewById<View>(R.id.appintro_done).performClick()

        // Done now goes through, and the activity it starts is opened as the dialer.
        val dialer = open<DialerActivity>(next(intro))
        println("  tab shown: ${dialer.tab()}")
        val b = dialer.binding
        // Recents is tapped twice, the second time last, so it is the last tab shown before the
        // second start.
        for ((name, tab) in listOf("contacts" to b.contactsTab, "recents" to b.recentTab, "favourites" to b.favouriteTab,
                "settings" to b.settingsTab, "keypad" to b.keypadTab, "recents" to b.recentTab)) {
            tab.performClick()
            idle()
            println("  tap $name tab -> ${dialer.tab()}")
        }

        println("Second start")
        // Uses the same launcher again. Opening the splash's next intent as DialerActivity
        // requires the splash to go straight to the dialer this time.
        val again = open<DialerActivity>(next(launch(launcher)))
        println("  tab shown: ${again.tab()} (saved last tab)")
    }
}
