package dialerhelper

import android.view.View
import com.dradadex.callscreen.dialer.DialerActivity
import com.dradadex.callscreen.utils.MainTabs
import contacts.ContactsFragment

/**
 * The contacts tab of DialerActivity. Like the other tabs, a tap on the tab already shown does
 * nothing; otherwise the tab is selected (with an ad) and the contact list replaces the container.
 */
class TabClickListener(val activity: DialerActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.currentTab != MainTabs.CONTACTS.value) {
            activity.selectTab(MainTabs.CONTACTS.value, true)
            activity.supportFragmentManager.beginTransaction()
                .replace(activity.binding.containerLayout.id, ContactsFragment.newInstance(false))
                .commitAllowingStateLoss()
            activity.currentTab = MainTabs.CONTACTS.value
        }
    }
}
