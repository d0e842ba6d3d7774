/*
 * Robolectric tests of the dialer's favourites tab. setUp registers the providers, grants contact
 * and phone-state permissions and takes the dialer role before any test opens DialerActivity on
 * that tab through favourites(). Starred contacts fill the list. The tests cover the empty state,
 * adding a favourite by picking it in ContactPickActivity and feeding that result back to the
 * dialer, and the tap and call actions on a row. tap() sends real down and up events through the
 * window, so the row's touch handling runs as it would for a finger.
 */
package favourite

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.contact_detail.ContactDetailsActivity
import com.dradadex.callscreen.contect_picker.ContactPickActivity
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.utils.MainTabs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestPhone
import testing.Ui
import testing.Ui.fragment
import testing.Ui.rows
import testing.Ui.waitFor

@RunWith(RobolectricTestRunner::class)
class FavouriteFragmentTest {
    private val app get() = TestPhone.context as Application
    private lateinit var activity: DialerActivity

    @Before
    fun setUp() {
        TestPhone.registerProviders()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE)
        TestPhone.holdDialerRole()
    }

    /**
     * Opens a new activity on each call and keeps it in activity, which the tests use to read
     * started intents and deliver results.
     */
    private fun favourites(): FavouriteFragment {
        activity = Ui.openDialer(MainTabs.FAVOURITE)
        return activity.fragment()
    }

    private fun FavouriteFragment.rows() = binding.recyclerviewFavourite.rows()

    private fun FavouriteFragment.names() = rows().map { it.findViewById<TextView>(R.id.txt_contact_name).text.toString() }

    /**
     * Unlike performClick, the events go through the root view at the view's on-screen centre, so
     * every parent's touch handling sees them. The up event comes 30 ms after the down.
     */
    private fun tap(view: View) {
        val r = Rect().also { view.getGlobalVisibleRect(it) }
        val t = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 30)) {
            val e = MotionEvent.obtain(t, at, action, r.exactCenterX(), r.exactCenterY(), 0)
            view.rootView.dispatchTouchEvent(e)
            e.recycle()
        }
        // Idles once so that work posted by the tap runs before the caller checks started
        // activities.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun noStarredContactShowsTheEmptyStateAndACancelledPickStarsNone() {
        val alice = TestPhone.addContact("Alice Smith", "6505550100")
        val f = favourites()
        // Alice is not starred, so only the empty-state layout shows.
        waitFor { f.binding.noFavouriteContactLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, f.binding.recyclerviewFavourite.visibility)

        f.binding.imageAdd.performClick()
        val pickIntent = shadowOf(activity).nextStartedActivityForResult.intent
        // A cancelled result must be ignored even though it carries a lookup key: no contact
        // becomes starred.
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_CANCELED, Intent().putExtra("lookupkey", alice))
        // Counts starred contacts straight from the provider rather than from the screen.
        assertEquals(0, app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, "starred = 1", null, null)!!.use { it.count })
    }

    @Test
    fun pickingAContactStarsItAndItShowsInTheTab() {
        TestPhone.addContact("Alice Smith", "6505550100")
        val bob = TestPhone.addContact("Bob Stone", "6505550101")
        val f = favourites()
        f.binding.buttonAddFavourite.performClick()
        val pickIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ContactPickActivity::class.java.name, pickIntent.component!!.className)

        // Robolectric only records started activities, so the picker is built by hand from the
        // recorded intent.
        val picker = Robolectric.buildActivity(ContactPickActivity::class.java, pickIntent).setup().get()
        val list = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview_contacts)
        waitFor { list.childCount == 2 }
        // Child 1 is Bob, listed after Alice. Clicking it sets the picker's result to Bob's lookup
        // key.
        list.getChildAt(1).performClick()
        assertEquals(bob, shadowOf(picker).resultIntent.getStringExtra("lookupkey"))

        // The picker's result goes back to the dialer as RESULT_OK, which must star Bob and list
        // him.
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        waitFor { f.names() == listOf("Bob Stone") }
        assertEquals(View.GONE, f.binding.noFavouriteContactLayout.visibility)
    }

    @Test
    fun tapOpensDetailsAndCallUsesTheDefaultNumber() {
        // One starred contact with two numbers. The update below marks the second number as
        // super-primary, the default number.
        val alice = TestPhone.addContact("Alice Smith", "6505550100", "6505550199", starred = true)
        app.contentResolver.update(ContactsContract.Data.CONTENT_URI, ContentValues().apply { put(ContactsContract.Data.IS_SUPER_PRIMARY, 1) },
            "data1 = ?", arrayOf("6505550199"))
        val f = favourites()
        waitFor { f.names() == listOf("Alice Smith") }

        // Tapped with real touch events on rowBG rather than with performClick on the row.
        tap(f.rows()[0].findViewById(R.id.rowBG))
        // The details intent is recorded on the application, not on the dialer activity.
        val details = shadowOf(app).nextStartedActivity
        assertEquals(ContactDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(alice, details.getStringExtra("lookupkey"))

        f.rows()[0].findViewById<View>(R.id.image_call).performClick()
        // The call intent may appear only after the looper runs, hence the wait. It must carry
        // 6505550199, the super-primary number, not the first number added.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("6505550199", shadowOf(app).nextStartedActivity.getStringExtra("contactNumber"))
    }
}
