/*
 * Drives the wallpaper-change screen's photo list under Robolectric against a local FeedServer.
 * setUp stores a two-page photo feed in the PremiumHelper configuration before any activity
 * exists. open() builds ChangeWallpaperActivity and waits until the list holds at least six
 * entries. Each test then clicks rows and checks the files written to the photo folder, the
 * intents started and the toasts shown. As the tests use them, rows 0 to 2 are fixed tiles
 * (resource, gallery, system) and rows 3 to 5 are feed entries a, b and c. Bytes are put into
 * feed.files only for the downloads a test expects to succeed.
 */
package app.callscreen.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.WallpaperType
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.offer.PremiumOfferingActivity
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowToast
import testing.FeedServer
import testing.FeedServer.Companion.waitFor
import testing.Ui.clickRow
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoWallpaperFragmentTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own server, which
     * tearDown shuts down.
     */
    private val feed = FeedServer()

    @Before
    fun setUp() {
        // One feed entry whose image and thumbnail URLs point at this server; is_premium is 1 for
        // a premium entry and 0 otherwise.
        fun item(name: String, premium: Int) =
            """{"path_image": "${feed.url("/p/$name.jpg")}", "path_thumbnail": "${feed.url("/p/${name}_t.jpg")}", "is_premium": $premium}"""
        // Two pages: page one holds a, b (premium) and c, and page two holds only d. With the
        // three fixed tiles ahead of them, a, b and c land on rows 3, 4 and 5, and d becomes entry
        // 6 once page two loads.
        PremiumHelper.getInstance().configuration.put("call_screen_json_v2",
            """{"image_wallpaper": [[${item("a", 0)}, ${item("b", 1)}, ${item("c", 0)}], [${item("d", 0)}]]}""")
    }

    @After
    fun tearDown() = feed.shutdown()

    private fun open(): Pair<ChangeWallpaperActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(ChangeWallpaperActivity::class.java).setup().get()
        // Six is the three fixed tiles plus the three entries of page one; page two is not
        // expected until the list is scrolled.
        waitFor { activity.listFragment!!.wallpapers.size >= 6 }
        return activity to activity.findViewById(R.id.recyclerview_change_background)
    }

    @Test
    fun feedPhotoDownloadsThenOpensThePreview() {
        // Only c.jpg gets content, 64 bytes of value 7, which the assertion below compares byte
        // for byte with the file on disk.
        feed.files["/p/c.jpg"] = ByteArray(64) { 7 }
        val (activity, list) = open()
        val file = File(FunctionHelper.getWallpaperPhotoFolder(activity), "c.jpg")
        // The first click on a feed photo not yet on disk only downloads it. The wait ends once
        // the file exists and no child fragment is left, and no activity has been started.
        list.clickRow(5)
        waitFor { file.exists() && activity.listFragment!!.childFragmentManager.fragments.isEmpty() }
        assertArrayEquals(ByteArray(64) { 7 }, file.readBytes())
        assertNull(shadowOf(activity).nextStartedActivity)

        // The second click finds the file and opens the preview, passing the type PHOTO and the
        // file name taken from the last segment of the image URL.
        list.clickRow(5)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ViewWallpaperActivity::class.java.name, preview.component!!.className)
        assertEquals("PHOTO", preview.getStringExtra("wallpaper_type"))
        assertEquals("c.jpg", preview.getStringExtra("wallpaper_file_name"))
    }

    @Test
    fun failedDownloadKeepsNoFile() {
        val (activity, list) = open()
        // Row 3 is entry a, for which feed.files holds nothing, so no a.jpg is expected to remain
        // and nothing is opened.
        list.clickRow(3)
        waitFor { activity.listFragment!!.childFragmentManager.fragments.isEmpty() }
        assertFalse(File(FunctionHelper.getWallpaperPhotoFolder(activity), "a.jpg").exists())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun premiumPhotoLeadsToTheOfferAndIsNotDownloaded() {
        val (activity, list) = open()
        // Row 4 is the premium entry b: the click goes straight to the offer screen and no b.jpg
        // is written.
        list.clickRow(4)
        assertEquals(PremiumOfferingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(File(FunctionHelper.getWallpaperPhotoFolder(activity), "b.jpg").exists())
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val (activity, list) = open()
        // Showing the last of the six rows and draining the main looper triggers the next page,
        // which adds d as the seventh entry.
        list.scrollToPosition(5)
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { activity.listFragment!!.wallpapers.size == 7 }
        assertEquals(feed.url("/p/d.jpg"), activity.listFragment!!.wallpapers[6].pathImage)
    }

    @Test
    fun bundledAndSystemTilesOpenThePreviewUnlessAlreadySet() {
        val (activity, list) = open()
        // With the default settings row 0 is already the wallpaper in force, so it only toasts,
        // while row 2 opens a SYSTEM preview. After the type is set to SYSTEM, row 0 opens a
        // RESOURCE preview.
        list.clickRow(0)
        assertEquals(activity.getString(R.string.wallpaper_is_already_set), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        list.clickRow(2)
        assertEquals("SYSTEM", shadowOf(activity).nextStartedActivity.getStringExtra("wallpaper_type"))
        Preferences.setWallpaperType(activity, WallpaperType.SYSTEM)
        list.clickRow(0)
        assertEquals("RESOURCE", shadowOf(activity).nextStartedActivity.getStringExtra("wallpaper_type"))
    }

    @Test
    fun galleryPhotoIsCroppedTwoByThreeThenPreviewed() {
        val (activity, list) = open()
        // A 300 by 300 PNG written to the cache is returned from the chooser as the picked image.
        val source = File(activity.cacheDir, "picked.png")
        source.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Row 1 starts a chooser. Its result makes the activity start the crop screen, which is
        // built from that intent, and the crop screen's result is fed back to the activity.
        list.clickRow(1)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        val cropIntent = shadowOf(activity).nextStartedActivity
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        // The crop output must have a width to height ratio of 2 to 3: a 200 by 300 bitmap gives 3
        // × 200 = 600 and 2 × 300 = 600.
        val cropped = BitmapFactory.decodeFile(File(activity.cacheDir, "cropped").path)
        assertEquals(3 * cropped.width, 2 * cropped.height)
        // The cropped image is also kept as tempbg in the photo folder, and then the GALLERY
        // preview starts.
        assertTrue(File(FunctionHelper.getWallpaperPhotoFolder(activity), "tempbg").exists())
        assertEquals("GALLERY", shadowOf(activity).nextStartedActivity.getStringExtra("wallpaper_type"))
    }
}
