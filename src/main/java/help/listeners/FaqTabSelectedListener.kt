package help.listeners

import arrays.ArrayUtils
import com.dradadex.callscreen.R
import com.dradadex.callscreen.help.HelpActivity
import faq.FaqAdapter
import tablisteners.SelectionCallback
import app.ui.adapter.ItemViewHolder

/**
 * Fills the FAQ list for the selected tab. Type 0 loads the call screen questions and type 1 the
 * payment ones.
 */
class FaqTabSelectedListener(val activity: HelpActivity) : SelectionCallback {

    override fun onSelectionChanged(drawerItem: ItemViewHolder?, selected: Boolean, fromClick: Boolean) {
        // Deselection, a null item and any other type leave the current list and adapter
        // unchanged.
        if (selected) {
            if (drawerItem?.item?.type != null && drawerItem.item.type == 0) {
                activity.faqs = activity.resources.getStringArray(R.array.callscreen_faqs)
                // Each answer entry is a whole string array. Call screen questions draw on four
                // such arrays.
                activity.faqAnswers = ArrayUtils.toList(arrayOf(
                    activity.resources.getStringArray(R.array.callscreen_faqs_answer_1),
                    activity.resources.getStringArray(R.array.callscreen_faqs_answer_2),
                    activity.resources.getStringArray(R.array.callscreen_faqs_answer_3),
                    activity.resources.getStringArray(R.array.callscreen_faqs_answer_4)
                ))
                // A new adapter is built on every selection, replacing the previous one.
                val faqAdapter = FaqAdapter(activity, activity.faqs, activity.faqAnswers)

                activity.binding.faqList.adapter = faqAdapter
            } else if (drawerItem?.item?.type != null && drawerItem.item.type == 1) {
                activity.faqs = activity.resources.getStringArray(R.array.payment_faqs)
                // Payment questions draw on five answer arrays.
                activity.faqAnswers = ArrayUtils.toList(arrayOf(
                    activity.resources.getStringArray(R.array.payment_faqs_answer_1),
                    activity.resources.getStringArray(R.array.payment_faqs_answer_2),
                    activity.resources.getStringArray(R.array.payment_faqs_answer_3),
                    activity.resources.getStringArray(R.array.payment_faqs_answer_4),
                    activity.resources.getStringArray(R.array.payment_faqs_answer_5)
                ))
                val faqAdapter = FaqAdapter(activity, activity.faqs, activity.faqAnswers)
                activity.binding.faqList.adapter = faqAdapter
            }
        }
    }
}
