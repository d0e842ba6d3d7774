/*
 * Tests the call-button style picker against a local FeedServer. setUp puts a
 * "call_screen_json_v2" feed into the configuration listing two lottie styles, "7" free and "8"
 * premium, whose asset URLs point at the server. Choosing the free style downloads and unpacks its
 * zip, deletes the zip, and opens a ViewWallpaperActivity preview whose done action saves the
 * choice to Preferences. A built-in style opens the preview at once, the premium style opens the
 * offering screen, and offline selection shows no_internet and downloads nothing.
 */
package com.dradadex.callscreen.call_button

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transition.TransitionType
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.offer.PremiumOfferingActivity
import org.junit.After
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
import testing.FeedServer
import testing.FeedServer.Companion.waitFor
import testing.Ui.clickRow
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ChangeCallButtonActivityTest {
    /**
     * Serves the byte arrays put in its files map; it is shut down after each test.
     */
    private val feed = FeedServer()
    /**
     * A minimal empty animation JSON; the test only checks that the files written from it exist.
     */
    private val lottie = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"nm":"b","ddd":0,"assets":[],"layers":[]}"""

    @Before
    fun setUp() {
        // item builds one feed entry whose answer, decline and zip URLs all sit under /b/<id>/ on
        // the local server.
        fun item(id: String, premium: Int) = """{"id": "$id", "type": "lottie", "answer": "${feed.url("/b/$id/a.png")}",
            "decline": "${feed.url("/b/$id/d.png")}", "zip": "${feed.url("/b/$id/button_$id.zip")}", "is_premium": $premium}"""
        // The call_button value is an array holding one inner array of the two items.
        PremiumHelper.getInstance().configuration.put("call_screen_json_v2", """{"call_button": [[${item("7", 0)}, ${item("8", 1)}]]}""")
    }

    @After
    fun tearDown() = feed.shutdown()

    private fun open(): Pair<ChangeCallButtonActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ChangeCallButtonActivity::class.java).setup().get()
        return activity to activity.binding.recyclerView
    }

    @Test
    fun feedStyleDownloadsUnpacksAndIsSavedFromThePreview() {
        // Style 7's zip holds the two answer and decline animation files, each containing the same
        // JSON.
        feed.files["/b/7/button_7.zip"] = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip ->
                listOf("incoming_answer.json", "incoming_decline.json").forEach { zip.putNextEntry(ZipEntry(it)); zip.write(lottie.toByteArray()) }
            }
        }.toByteArray()
        val (activity, list) = open()
        // Five rows means two feed styles plus three built-in ones: rows 0–2 are built-in, 3 is
        // style 7 and 4 is style 8.
        assertEquals(5, list.adapter!!.itemCount)
        list.clickRow(3)
        // The download runs asynchronously. peekNextStartedActivity does not consume the intent,
        // so nextStartedActivity below still returns the preview.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val folder = FunctionHelper.getCallButtonIDFolder(activity, "7")!!
        assertTrue(File(folder, "incoming_answer.json").exists() && File(folder, "incoming_decline.json").exists())
        // The zip must be deleted once its entries are unpacked.
        assertFalse(File(folder, "button_7.zip").exists())
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ViewWallpaperActivity::class.java.name, preview.component!!.className)
        assertEquals("DOWNLOAD", preview.getStringExtra("call_button_type"))

        val previewActivity = Robolectric.buildActivity(ViewWallpaperActivity::class.java, preview).setup().get()
        // clickMenuItem returns true only if the done item exists and the click was handled.
        assertTrue(shadowOf(previewActivity).clickMenuItem(R.id.action_done))
        assertEquals(TransitionType.DOWNLOAD, Preferences.getCallButtonType(activity))
        assertEquals("7", Preferences.getCallButtonId(activity))
        assertEquals("lottie", Preferences.getCallButtonAnimationType(activity))
    }

    @Test
    fun builtInStyleOpensThePreviewAtOnce() {
        val (activity, list) = open()
        list.clickRow(0)
        assertEquals("SLIDE", shadowOf(activity).nextStartedActivity.getStringExtra("call_button_type"))
    }

    @Test
    fun premiumStyleLeadsToTheOfferAndOfflineShowsTheSnackbar() {
        val (activity, list) = open()
        list.clickRow(4)
        assertEquals(PremiumOfferingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // No folder is created for style 8, so nothing is downloaded before purchase.
        assertFalse(FunctionHelper.getCallButtonIDFolder(activity, "8")!!.exists())

        // A null active network makes the connectivity check report the device as offline.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        list.clickRow(3)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(FunctionHelper.getCallButtonIDFolder(activity, "7")!!.exists())
        // The snackbar is found by searching every TextView in the window for the no_internet
        // text.
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.no_internet)))
    }

    /**
     * Walks the view tree depth-first, collecting each TextView's text; other leaf views
     * contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
