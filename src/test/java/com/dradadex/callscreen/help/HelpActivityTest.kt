/*
 * Robolectric test for the help screen's FAQ list. The group titles must equal the callscreen_faqs
 * array, and clicking the first group expands it to the first answer. The second segment switches
 * the list to the payment FAQs, and a helpType extra of 1 opens straight on that list.
 */
package com.dradadex.callscreen.help

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dradadex.callscreen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {
    @Test
    fun faqTabsShowTheirQuestionsAndAQuestionExpandsToItsAnswer() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val list = activity.binding.expandableListView
        val res = activity.resources
        assertEquals(res.getStringArray(R.array.callscreen_faqs).toList(), (0 until list.expandableListAdapter.groupCount).map { list.expandableListAdapter.getGroup(it).toString() })
        assertFalse(list.isGroupExpanded(0))
        // The ExpandableListView has no child views until it is measured and laid out, so
        // getChildAt(0) would return null without this step.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0))
        assertTrue(list.isGroupExpanded(0))
        assertEquals(res.getStringArray(R.array.callscreen_faqs_answer_1)[0], list.expandableListAdapter.getChild(0, 0).toString())

        activity.binding.segmentedControl.getChildAt(1).performClick()
        assertEquals(res.getStringArray(R.array.payment_faqs).size, activity.binding.expandableListView.expandableListAdapter.groupCount)
        // A separate activity started with helpType 1 shows that the extra alone selects the
        // payment list, with no segment click.
        val payment = Robolectric.buildActivity(HelpActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), HelpActivity::class.java).putExtra("helpType", 1)).setup().get()
        assertEquals(res.getStringArray(R.array.payment_faqs).size, payment.binding.expandableListView.expandableListAdapter.groupCount)
    }
}
