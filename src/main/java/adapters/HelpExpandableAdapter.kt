/*
 * Feeds an ExpandableListView from two parallel collections. Each title becomes a group row, and
 * the strings at the same index in items become its child rows. Both row kinds are drawn with the
 * platform's one-line text layouts, and neither kind can be selected.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

/**
 * The FAQ list of the help screen: titles[i] is a question and items[i] holds the lines of its
 * answer.
 */
class HelpExpandableAdapter(
    val context: Context,
    val titles: Array<String>,
    val items: List<Array<String>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = titles.size

    /**
     * A title with no matching entry in items gets zero children instead of an index error. For
     * example, three titles with two answer arrays give the third question no rows.
     */
    override fun getChildrenCount(groupPosition: Int): Int = items.getOrNull(groupPosition)?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = titles[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = items[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    /**
     * Ids are plain positions, so they describe the same rows only while titles and items keep
     * their order.
     */
    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused as it is, and only its text is replaced.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        (view.findViewById<View>(android.R.id.text1) as TextView).text = titles[groupPosition]
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        (view.findViewById<View>(android.R.id.text1) as TextView).text = items[groupPosition][childPosition]
        return view
    }
}
