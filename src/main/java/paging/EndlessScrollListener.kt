/*
 * Scroll listener for linear lists. It asks the subclass for the next page when the last item
 * becomes visible, unless the subclass is already loading or has no more pages.
 */
package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager
): RecyclerView.OnScrollListener() {

    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean
    abstract fun loadMoreItems()

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // For example, with the first visible item at 15, 5 items visible and 20 in total, 15 + 5
        // >= 20, so a page is requested.
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Request the next page once the end of the list has been reached
        if (!isLastPage() && !isLoading() && firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
            // Skips the -1 position reported when no item is visible.
            if (firstVisibleItemPosition >= 0) {
                loadMoreItems()
            }
        }
    }
}
