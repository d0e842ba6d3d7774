package testing

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.utils.MainTabs
import com.dradadex.callscreen.utils.Preferences
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Screen steps several tests share. */
object Ui {
    /** Idles the main looper until [what] holds; fails with [message] after 1000 rounds (about 10 s). */
    fun waitFor(message: () -> String = { "timed out" }, what: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            Thread.sleep(10)
        }
        fail(message())
    }

    /** The row views the list has laid out. */
    fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /** Scrolls the list to [position] and clicks that row, idling after each step. */
    fun RecyclerView.clickRow(position: Int) {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // A page that lands during the idle changes the list after its layout: lay it out again.
        if (findViewHolderForAdapterPosition(position) == null) {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
        }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the dialer on the saved [tab], as after a restart on that tab. */
    fun openDialer(tab: MainTabs): DialerActivity {
        Preferences.setLastTab(TestPhone.context, tab.value)
        val activity = Robolectric.buildActivity(DialerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    inline fun <reified F : Fragment> DialerActivity.fragment(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()
}
