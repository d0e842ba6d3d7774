package scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradadex.callscreen.ringtone.RingtoneActivity
import paging.EndlessScrollListener

/**
 * Paging for the ringtone list. RingtoneActivity reads the whole feed at once in onCreate and
 * then sets isLoaded, so once loaded there is no further page to ask for.
 */
class RingtoneScrollListener(
    private val activity: RingtoneActivity,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLastPage(): Boolean = activity.isLoaded

    override fun isLoading(): Boolean = activity.isPending

    override fun loadMoreItems() {
        // The feed has a single page: everything was added to activity.items in onCreate.
    }
}
