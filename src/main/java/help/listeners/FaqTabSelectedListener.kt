/*
 * Rebuilds the help screen's FAQ list when a segment is selected. The question titles and the
 * answer string arrays are written into HelpActivity's sectionTitles and sectionItems. A new
 * HelpExpandableAdapter is then built from those fields and set on the expandable list view.
 */
package help.listeners

import adapters.HelpExpandableAdapter
import com.dradadex.callscreen.R
import com.dradadex.callscreen.help.HelpActivity
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener

/**
 * Fills the FAQ list for the selected tab. Segment 0 loads the call screen questions and segment 1
 * the payment ones.
 */
class FaqTabSelectedListener(val activity: HelpActivity) : OnSegmentSelectedListener<Any?> {

    override fun onSegmentSelected(drawerItem: SegmentViewHolder<Any?>?, selected: Boolean, fromClick: Boolean) {
        // Deselection, a null item and any other segment leave the current list and adapter
        // unchanged.
        if (selected) {
            if (drawerItem != null && drawerItem.absolutePosition == 0) {
                activity.sectionTitles = activity.resources.getStringArray(R.array.callscreen_faqs)
                // The answer arrays are listed in the same order as the call screen questions. A
                // new question needs its title added and an answer array inserted at the matching
                // position.
                activity.sectionItems = arrayListOf(
                    activity.resources.getStringArray(R.array.callscreen_faqs_answer_1),
                    activity.resources.getStringArray(R.array.callscreen_faqs_answer_2),
                    activity.resources.getStringArray(R.array.callscreen_faqs_answer_3),
                    activity.resources.getStringArray(R.array.callscreen_faqs_answer_4)
                )
                // The adapter is built from the fields just assigned, so the activity's fields
                // always describe what the list shows.
                val faqAdapter = HelpExpandableAdapter(activity, activity.sectionTitles, activity.sectionItems)

                // Setting a new adapter replaces every group, so any expanded questions are
                // collapsed again.
                activity.binding.expandableListView.setAdapter(faqAdapter)
            } else if (drawerItem != null && drawerItem.absolutePosition == 1) {
                activity.sectionTitles = activity.resources.getStringArray(R.array.payment_faqs)
                // Payment lists five answer arrays, against four for call screen. Each tab's count
                // follows its own titles array.
                activity.sectionItems = arrayListOf(
                    activity.resources.getStringArray(R.array.payment_faqs_answer_1),
                    activity.resources.getStringArray(R.array.payment_faqs_answer_2),
                    activity.resources.getStringArray(R.array.payment_faqs_answer_3),
                    activity.resources.getStringArray(R.array.payment_faqs_answer_4),
                    activity.resources.getStringArray(R.array.payment_faqs_answer_5)
                )
                val faqAdapter = HelpExpandableAdapter(activity, activity.sectionTitles, activity.sectionItems)
                activity.binding.expandableListView.setAdapter(faqAdapter)
            }
        }
    }
}
