/*
 * Shows video wallpapers in a one-column grid, filled page by page from
 * StorageHelperUtils.getVideoWallpapers. The first page arrives 500 ms after the page becomes
 * visible through setMenuVisibility. Later pages come from the scroll listener, which shares page,
 * items, endReached and loading with the fragment. A tap on a video already in the local folder
 * opens ViewWallpaperActivity. A tap on a missing video either shows the premium offer or starts a
 * DownloadDialogFragment, and with no connection it shows a snackbar. Screen rotation is locked
 * from onCreateView until onDestroyView.
 */
package app.callscreen.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.R
import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity
import com.dradadex.callscreen.network.VideoWallpaperModel
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.StorageHelperUtils
import com.dradadex.callscreen.utils.WallpaperType
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity
import app.ui.binding.ShimmerRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paging.EndlessScrollListener
import ui.download.DownloadDialogFragment
import ui.download.OnCloseListener
import wallpaper.ui.VideoWallpaperAdapter
import java.io.File

class VideoWallpaperFragment : Fragment(), VideoWallpaperAdapter.OnVideoClickListener, OnCloseListener {
    /**
     * Assigned only in onCreateView, after all three required views are found, so touching it
     * earlier throws because it is lateinit.
     */
    lateinit var binding: ShimmerRecyclerBinding

    var adapter: VideoWallpaperAdapter? = null
    /**
     * Page index passed to getVideoWallpapers; it starts at 0 and is raised by one before each
     * load-more request.
     */
    var page = 0
    var endReached = false
    var loading = false

    /**
     * The adapter gets this same list object in onViewCreated, so rows added here appear after
     * notifyDataSetChanged.
     */
    val items = ArrayList<VideoWallpaperModel>()

    /**
     * OnCloseListener callback; it rebinds all rows instead of a single item.
     */
    override fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    override fun onVideoClick(model: VideoWallpaperModel?) {
        // A model without both a video and a thumbnail path can be neither shown nor downloaded,
        // so the tap is ignored.
        if (model == null || model.pathVideo == null || model.pathThumbnail == null) {
            return
        }

        // initialize variables
        val videoName = FunctionHelper.getName(model.pathVideo)
        // The local copy is looked for under the name taken from the video path, inside the
        // wallpaper video folder; a null name skips the lookup and leads to the download branch.
        val videoFile = if (videoName != null) File(FunctionHelper.getWallpaperVideoFolder(activity), videoName) else null

        if (videoFile != null && videoFile.exists()) {
            val videoName = videoFile.name
            // The name is compared with the currently set file name, ignoring case, and a match
            // only shows a toast.
            if (videoName.equals(Preferences.getCurrentSetFileName(activity), ignoreCase = true)) {
                Toast.makeText(activity, getString(R.string.wallpaper_is_already_set), Toast.LENGTH_SHORT).show()
            } else {
                // This shadows the fragment's activity property and requires the host to be a
                // ChangeWallpaperActivity, since a host of another type makes the cast throw.
                val activity = (activity as ChangeWallpaperActivity?)
                activity?.let { PhUtils.showInterstitialAdOnNextActivity(it) }
                val viewWallpaperIntent = Intent(activity, ViewWallpaperActivity::class.java)
                // The extras give the viewer the wallpaper type, the file name and the current
                // call-button settings read from Preferences.
                viewWallpaperIntent.putExtra("wallpaper_type", WallpaperType.VIDEO.toString())
                viewWallpaperIntent.putExtra("wallpaper_file_name", videoFile.name)
                viewWallpaperIntent.putExtra("call_button_type", Preferences.getCallButtonType(activity).toString())
                viewWallpaperIntent.putExtra("call_button_id", Preferences.getCallButtonId(activity))
                viewWallpaperIntent.putExtra("call_button_anim_type", Preferences.getCallButtonAnimationType(activity))
                startActivity(viewWallpaperIntent)
            }
        } else {
            val hasInternet = FunctionHelper.isInternetConnected(activity)

            // Download File
            if (hasInternet) {
                if (activity?.isFinishing == false) {
                    // Items with isPremium == 1 lead to the premium offer unless there is an
                    // active purchase; all other items go on to download.
                    if (!PhUtils.hasActivePurchases() && model.isPremium == 1) {
                        activity?.let { activity -> PhUtils.showPremiumOffering(activity, "change_wallpaper_video") }
                    } else {
                        // show the download dialog on the main thread
                        try {
                            // The dialog saves to the same folder and name that the lookup above
                            // checks, so a later tap on this item finds the file and opens the
                            // viewer.
                            lifecycleScope.launch(Dispatchers.Main) {
                                val fileUrl = model.pathVideo
                                val folderPath = FunctionHelper.getWallpaperVideoFolder(activity).absolutePath
                                val fileName = FunctionHelper.getName(model.pathVideo)

                                val dialog = DownloadDialogFragment()
                                val args = Bundle().apply {
                                    putString("fileUrl", fileUrl)
                                    putString("folderPath", folderPath)
                                    putString("fileName", fileName)
                                    dialog.arguments = this
                                }
                                // The dialog is added to childFragmentManager, so it belongs to
                                // this fragment, and it is tagged with its class name.
                                dialog.show(childFragmentManager, DownloadDialogFragment::class.java.name)
                            }
                        } catch (unused: IllegalStateException) {
                        } catch (unused: Exception) {
                        }
                    }
                }
            }
            // No Internet Available
            else {
                // The snackbar is indefinite, so it stays until dismissed.
                val snackbar = Snackbar.make(binding.root, getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(android.R.string.ok, ViewClickHandler(snackbar, 0))
                snackbar.show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saves the requested orientation so onDestroyView can restore it; a missing activity
        // stores 0.
        originalActivityOrientation = activity?.requestedOrientation ?: 0
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        val rootView = inflater.inflate(R.layout.fragment_video_wallpaper, container, false)
        // Holds the ID of the lookup still pending, and each view found moves it on. For example,
        // if the progress bar is found but the RecyclerView is not, the exception names
        // recyclerview_change_background.
        var missingViewId = R.id.progressbar_load_more
        // Progress Bar
        val progressBar = rootView.findViewById<View>(R.id.progressbar_load_more) as ProgressBar?
        if (progressBar != null) {
            missingViewId = R.id.recyclerview_change_background
            // RecyclerView
            val recyclerView = rootView.findViewById<View>(R.id.recyclerview_change_background) as RecyclerView?
            if (recyclerView != null) {
                missingViewId = R.id.shimmerFrameLayout
                // ShimmerFrameLayout
                val shimmerLayout = rootView.findViewById<View>(R.id.shimmerFrameLayout) as ShimmerFrameLayout?
                if (shimmerLayout != null) {
                    binding = ShimmerRecyclerBinding(rootView as ConstraintLayout, progressBar, recyclerView, shimmerLayout)

                    // Resetting this lets a recreated view load its first page again the next time
                    // it becomes visible.
                    isFirstLoad = true

                    return binding.root
                }
            }
        }
        val missingId = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    /**
     * The initial 0 is overwritten in onCreateView before it is read.
     */
    private var originalActivityOrientation = 0

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.requestedOrientation = originalActivityOrientation
    }

    override fun onResume() {
        super.onResume()

        if (PhUtils.hasActivePurchases()) {
            // With an active purchase, null entries are removed from the list before the rows are
            // rebound.
            items.removeAll { it == null }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // show the loading shimmer
        binding.recyclerView.visibility = View.GONE
        // The shimmer stays until the delayed first-page task in setMenuVisibility hides it.
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()

        // setup recycler view layout manager
        val layoutManager = GridLayoutManager(activity, 1)
        binding.recyclerView.setLayoutManager(layoutManager)
        // The listener receives the same layout manager; its cast to LinearLayoutManager succeeds
        // because GridLayoutManager extends it.
        binding.recyclerView.addOnScrollListener(VideoScrollListener(binding.recyclerView.getLayoutManager()))
        adapter = VideoWallpaperAdapter(items, this)
        binding.recyclerView.setAdapter(adapter)
    }

    private var isFirstLoad = true

    override fun setMenuVisibility(menuVisible: Boolean) {
        // Each time the page becomes visible while isFirstLoad is true, a task is posted 500 ms
        // later on the main looper; the posted task clears the flag.
        if (menuVisible && isFirstLoad) {
            // If the page becomes visible twice within 500 ms, two tasks are queued; a detached
            // fragment (null context) loads nothing, but its task still clears the flag.
            Handler(Looper.getMainLooper()).postDelayed({
                // First page: the shimmer gives way to the list.
                isFirstLoad = false
                context?.let {
                    val data = StorageHelperUtils.getVideoWallpapers(it, page)
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    if (data.isNullOrEmpty()) {
                        // An empty or null first page marks the end, and the list is shown empty.
                        endReached = true
                    } else if (items.isEmpty()) {
                        items.addAll(data)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }, 500L)
        }
        super.setMenuVisibility(menuVisible)
    }

    inner class VideoScrollListener(layoutManager: RecyclerView.LayoutManager?) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

        override fun isLoading(): Boolean {
            return endReached
        }

        override fun isLastPage(): Boolean {
            return loading
        }

        /**
         * Advances the page and fetches it in the same call, so loading goes true and back to
         * false before returning. After the first page (0), the first call requests page 1.
         */
        override fun loadMoreItems() {
            loading = true
            page += 1
            binding.progressBar.visibility = View.VISIBLE

            context?.let {
                val data = StorageHelperUtils.getVideoWallpapers(it, page)
                loading = false
                binding.progressBar.visibility = View.GONE
                if (data.isNullOrEmpty()) {
                    // An empty result records the end; page keeps the value it was raised to.
                    endReached = true
                } else {
                    for (videoWallpaper in data) {
                        items.add(videoWallpaper)
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
