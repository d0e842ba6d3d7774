/*
 * Checks the video page of the wallpaper-change screen under Robolectric. setUp stores a one-page
 * video feed in the PremiumHelper configuration. The single test first checks that the pager and
 * the segmented control follow each other. It then clicks a premium video and a free one and
 * checks the offer screen, the download into the video folder and the preview intent.
 */
package app.callscreen.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dradadex.callscreen.R
import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.offer.PremiumOfferingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl
import testing.FeedServer
import testing.FeedServer.Companion.waitFor
import testing.Ui.clickRow
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoWallpaperFragmentTest {
    private val feed = FeedServer()

    @Before
    fun setUp() {
        fun item(name: String, premium: Int) =
            """{"path_video": "${feed.url("/v/$name.mp4")}", "path_thumbnail": "${feed.url("/v/${name}_t.jpg")}", "is_premium": $premium}"""
        // One page with x (free) at row 0 and y (premium) at row 1; the video list shows no fixed
        // tiles ahead of them.
        PremiumHelper.getInstance().configuration.put("call_screen_json_v2", """{"video_wallpaper": [[${item("x", 0)}, ${item("y", 1)}]]}""")
    }

    @After
    fun tearDown() = feed.shutdown()

    @Test
    fun videoPageFollowsTheSegmentsAndItsVideoDownloadsThenOpensThePreview() {
        // Only x.mp4 gets content, so only its download can produce a file.
        feed.files["/v/x.mp4"] = ByteArray(48) { 5 }
        val activity = Robolectric.buildActivity(ChangeWallpaperActivity::class.java).setup().get()
        // Both views are looked up by raw numeric ids rather than through R.
        val pager = activity.findViewById<ViewPager>(2131363706)
        val segments = activity.findViewById<SegmentedControl>(2131363060)
        // The link is checked both ways: a segment click moves the pager, and setting the pager
        // moves the selected segment.
        segments.getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
        pager.currentItem = 0
        assertEquals(0, segments.selectedAbsolutePosition)
        pager.currentItem = 1
        assertEquals(1, segments.selectedAbsolutePosition)

        val fragment = activity.gridFragment!!
        waitFor { fragment.items.size == 2 }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview_change_background)
        list.clickRow(1)
        assertEquals(PremiumOfferingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val file = File(FunctionHelper.getWallpaperVideoFolder(activity), "x.mp4")
        // As with photos, the first click only downloads x.mp4 and starts nothing. The second
        // click opens the VIDEO preview with the file name x.mp4.
        list.clickRow(0)
        waitFor { file.exists() && fragment.childFragmentManager.fragments.isEmpty() }
        assertNull(shadowOf(activity).nextStartedActivity)
        list.clickRow(0)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ViewWallpaperActivity::class.java.name, preview.component!!.className)
        assertEquals("VIDEO", preview.getStringExtra("wallpaper_type"))
        assertEquals("x.mp4", preview.getStringExtra("wallpaper_file_name"))
    }
}
