/*
 * Shows a one-column list of photo wallpapers and routes a tap to a preview, a gallery
 * pick-and-crop, or a download. While its view exists, the screen orientation is locked. The view
 * first shows a shimmer and three placeholder entries. The first page is fetched when the
 * fragment's menu becomes visible, and further pages are fetched as the list scrolls. The paging
 * state lives in page, isLoading and isLastPage, which this class and the scroll listener share. A
 * gallery pick comes back through onActivityResult twice, once with request code 0 and once with
 * UCrop.REQUEST_CROP, before the preview activity starts.
 */
package app.callscreen.ui

import wallpaper.ui.PhotoWallpaperAdapter
import wallpaper.ui.PhotoWallpaperAdapter.OnImageClickListener
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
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
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.dradadex.callscreen.R
import com.dradadex.callscreen.change_wallpaper.ChangeWallpaperActivity
import com.dradadex.callscreen.network.ImageWallpaperModel
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.WallpaperType
import com.dradadex.callscreen.view_wallpaper.ViewWallpaperActivity
import com.yalantis.ucrop.UCrop
import app.ui.binding.ShimmerRecyclerBinding
import ui.download.DownloadDialogFragment
import ui.download.OnCloseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.EndlessScrollListener
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Acts as the adapter's click listener and, through refresh, as the listener the download dialog
 * can call back.
 */
class PhotoWallpaperFragment: Fragment(), OnImageClickListener, OnCloseListener {
    /**
     * This same list object is handed to PhotoWallpaperAdapter, so any change to it must be
     * followed by a notify call on the adapter.
     */
    var wallpapers : ArrayList<ImageWallpaperModel> = ArrayList<ImageWallpaperModel>()

    var adapter : PhotoWallpaperAdapter ? = null

    /**
     * This is the page index for the next fetch. It is reset to 0 in onViewCreated, and each
     * load-more raises it before loading, so the first load-more asks for page 1.
     */
    var page: Int = 0
    /**
     * The scroll listener reads these two flags to decide whether to call loadMoreItems again.
     */
    var isLastPage = false
    var isLoading = false

    lateinit var binding: ShimmerRecyclerBinding

    /**
     * Holds the orientation the activity had before the lock, so onDestroyView can put it back.
     */
    private var savedOrientation: Int ? = 0
    /**
     * Set to true on every new view and cleared once the first load has been scheduled, so the
     * first page is fetched once per view.
     */
    private var shouldLoad: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The orientation is captured before it is overwritten. Reversing these two lines would
        // save the locked value instead of the original one.
        savedOrientation = activity?.requestedOrientation
        getActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        val view = inflater.inflate(R.layout.fragment_photo_wallpaper, container, false)
        // missingId always holds the ID of the lookup being tried, so the exception below names
        // the first view that was missing.
        var missingId = R.id.progressbar_load_more
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
        if (progressBar != null) {
            missingId = R.id.recyclerview_change_background
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (recyclerView != null) {
                missingId = R.id.shimmerFrameLayout
                val shimmerFrameLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId)
                if (shimmerFrameLayout != null) {
                    binding = ShimmerRecyclerBinding(
                        view as ConstraintLayout,
                        progressBar,
                        recyclerView,
                        shimmerFrameLayout
                    )
                    shouldLoad = true
                    return binding.root
                }
            }
        }
        // This is reached only when one of the three child views is absent from the inflated
        // layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If no orientation was captured, this falls back to 0.
        getActivity()?.requestedOrientation = savedOrientation ?: 0
    }

    override fun onResume() {
        super.onResume()
        // Users with active purchases lose the entries matched by NullCheckFunction. The adapter
        // is then notified in every case, because the shared list may have changed.
        if(PhUtils.hasActivePurchases()){
            wallpapers.removeAll(NullCheckFunction())
        }
        adapter?.notifyDataSetChanged()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list stays hidden behind the shimmer until data arrives.
        binding!!.recyclerView.visibility = View.GONE
        binding!!.shimmerLayout.visibility = View.VISIBLE
        binding!!.shimmerLayout.startShimmer()

        activity
        // A grid with a span of 1 lays out a single column.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(activity, 1)
        binding!!.recyclerView.layoutManager = layoutManager

        val layoutManager2 = binding!!.recyclerView.layoutManager
        // The cast works because GridLayoutManager extends LinearLayoutManager. If a different
        // layout manager type is used here, this line throws.
        binding!!.recyclerView.addOnScrollListener(object: EndlessScrollListener(layoutManager2 as LinearLayoutManager) {
            override fun isLoading(): Boolean {
                return this@PhotoWallpaperFragment.isLoading
            }

            override fun isLastPage(): Boolean {
                return this@PhotoWallpaperFragment.isLastPage
            }

            override fun loadMoreItems() {
                // Raising the flag first stops the listener from asking for more while this fetch
                // is still running.
                this@PhotoWallpaperFragment.isLoading = true
                page++
                binding!!.progressBar.visibility = View.VISIBLE
                val fragmentContext = context
                if (fragmentContext != null) {
                    // The context is captured before launch so the coroutine never gets a null
                    // one.
                    lifecycleScope.launch {
                        PhotoLoadMoreCoroutine(fragmentContext,  this@PhotoWallpaperFragment).load()
                    }
                }
            }
        })

        // Placeholder entries shown before the first page arrives
        val model : ImageWallpaperModel = ImageWallpaperModel().apply {
            pathThumbnail = ""
            pathImage = ""
        }
        // The list is reset on every new view, so entries left over from an old view do not stay.
        wallpapers.clear()
        page = 0
        isLastPage = false
        // The same model instance is added three times. onImageClick treats positions 0 to 2 as
        // the fixed resource, gallery and system options.
        wallpapers.add(model)
        wallpapers.add(model)
        wallpapers.add(model)

        activity
        adapter = PhotoWallpaperAdapter(wallpapers,this@PhotoWallpaperFragment)
        binding!!.recyclerView.adapter = adapter
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun setMenuVisibility(menuVisible: Boolean) {
        if (menuVisible) {
            if (shouldLoad) {
                // The load is delayed by 500 ms on the main thread. The context is read again when
                // the delay ends, because the fragment may have detached by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    shouldLoad = false
                    val fragmentContext = context
                    if (fragmentContext != null) {
                        lifecycleScope.launch { PhotoLoadDataCoroutine(fragmentContext, this@PhotoWallpaperFragment).load() }
                    }
                }, 500L)
            }
        }
        super.setMenuVisibility(menuVisible)
    }

    override fun onImageClick(position: Int, resource: ImageWallpaperModel?) {
        // Only null paths are rejected here. The placeholders have empty paths, so they pass this
        // check.
        if (resource == null || resource.pathImage == null || resource.pathThumbnail == null) return
        when (position) {
            0 -> {
                // If the resource wallpaper is already the active type, a toast is shown and
                // nothing else happens. Otherwise an interstitial is armed and the preview opens,
                // carrying the current file name and call-button settings.
                if (Preferences.getWallpaperType(activity) == WallpaperType.RESOURCE) {
                    Toast.makeText(activity, getString(R.string.wallpaper_is_already_set), Toast.LENGTH_SHORT).show()
                } else {
                    val changeWallpaperActivity = activity as ChangeWallpaperActivity?
                    if (changeWallpaperActivity != null) {
                        PhUtils.showInterstitialAdOnNextActivity(changeWallpaperActivity)
                    }

                    val intent = Intent(changeWallpaperActivity, ViewWallpaperActivity::class.java)
                    intent.putExtra("wallpaper_type", WallpaperType.RESOURCE.toString())
                    intent.putExtra("wallpaper_file_name", Preferences.getCurrentSetFileName(changeWallpaperActivity))
                    intent.putExtra("call_button_type", Preferences.getCallButtonType(changeWallpaperActivity).toString())
                    intent.putExtra("call_button_id", Preferences.getCallButtonId(changeWallpaperActivity))
                    intent.putExtra("call_button_anim_type", Preferences.getCallButtonAnimationType(changeWallpaperActivity))
                    startActivity(intent)
                }
            }
            // Starts a chooser for JPEG images. Its result comes back to onActivityResult with
            // request code 0.
            1 -> {
                val inext = Intent()
                inext.type = "image/jpeg"
                inext.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(Intent.createChooser(inext, getString(R.string.select_photo)), 0)
            }
            2 -> {
                // Same as position 0, but for the SYSTEM wallpaper type.
                if (Preferences.getWallpaperType(activity) == WallpaperType.SYSTEM) {
                    Toast.makeText(activity, getString(R.string.wallpaper_is_already_set), Toast.LENGTH_SHORT).show()
                } else {
                    val changeWallpaperActivity = activity as ChangeWallpaperActivity?
                    if (changeWallpaperActivity != null) {
                        PhUtils.showInterstitialAdOnNextActivity(changeWallpaperActivity)
                    }

                    val intent = Intent(changeWallpaperActivity, ViewWallpaperActivity::class.java)
                    intent.putExtra("wallpaper_type", WallpaperType.SYSTEM.toString())
                    intent.putExtra("wallpaper_file_name", Preferences.getCurrentSetFileName(changeWallpaperActivity))
                    intent.putExtra("call_button_type", Preferences.getCallButtonType(changeWallpaperActivity).toString())
                    intent.putExtra("call_button_id", Preferences.getCallButtonId(changeWallpaperActivity))
                    intent.putExtra("call_button_anim_type", Preferences.getCallButtonAnimationType(changeWallpaperActivity))
                    startActivity(intent)
                }
            }
            else -> {
                // The local file name is taken from the image path. A tapped photo counts as
                // downloaded only if a file with that name exists in the wallpaper photo folder.
                val fileName = FunctionHelper.getName(resource.pathImage)
                val newFile = if(fileName != null) File(FunctionHelper.getWallpaperPhotoFolder(activity) , fileName) else null

                if (newFile != null && newFile.exists()) {

                    // The name is compared ignoring case. The photo counts as already set only if
                    // both the name matches and the stored type is PHOTO.
                    if (newFile.name.equals(Preferences.getCurrentSetFileName(activity), true) &&
                        Preferences.getWallpaperType(activity) == WallpaperType.PHOTO
                    ) {
                        Toast.makeText(activity, getString(R.string.wallpaper_is_already_set), Toast.LENGTH_SHORT).show()
                    } else {
                       val changeWallpaperActivity = activity as ChangeWallpaperActivity?
                        if (changeWallpaperActivity != null) {
                            PhUtils.showInterstitialAdOnNextActivity(changeWallpaperActivity)
                        }

                        val intent2 = Intent(changeWallpaperActivity, ViewWallpaperActivity::class.java)
                        intent2.putExtra(
                            "wallpaper_type",
                            WallpaperType.PHOTO.toString()
                        )
                        intent2.putExtra("wallpaper_file_name", newFile.name)
                        intent2.putExtra(
                            "call_button_type",
                            Preferences.getCallButtonType(changeWallpaperActivity).toString()
                        )
                        intent2.putExtra(
                            "call_button_id",
                            Preferences.getCallButtonId(changeWallpaperActivity)
                        )
                        intent2.putExtra(
                           "call_button_anim_type",
                            Preferences.getCallButtonAnimationType(changeWallpaperActivity)
                        )
                        startActivity(intent2)
                    }
                } else {
                    // With no connection, an indefinite snackbar is shown, and nothing is
                    // downloaded.
                    if (!FunctionHelper.isInternetConnected(activity)) {
                        val sb =
                            Snackbar.make(binding!!.root, getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                        sb.setAction(
                            android.R.string.ok,
                            ViewClickHandler(
                                sb,
                                0
                            )
                        )
                        sb.show()
                    } else {
                        // Nothing is shown if the activity is missing or finishing.
                        if (getActivity()?.isFinishing == false) {
                            // A premium photo (isPremium == 1) without an active purchase leads to
                            // the premium offering instead of a download.
                            if (!PhUtils.hasActivePurchases() && resource.isPremium == 1) {
                                getActivity()?.let {
                                    PhUtils.showPremiumOffering(it, "change_wallpaper_photo")
                                }
                                return
                            }

                            try {
                                // The download dialog is given the remote path, the target folder
                                // and the same derived file name that the existence check above
                                // uses. After a download, a later tap finds the local file.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    val dialog = DownloadDialogFragment()
                                    val bundle = Bundle()
                                    bundle.putString("fileUrl", resource.pathImage)
                                    bundle.putString("folderPath", FunctionHelper.getWallpaperPhotoFolder(activity).absolutePath)
                                    bundle.putString("fileName", FunctionHelper.getName(resource.pathImage))
                                    dialog.arguments = bundle
                                    dialog.show(childFragmentManager, DownloadDialogFragment::class.java.name)
                                }
                            } catch (e: IllegalStateException) {
                            } catch (e2: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws every item from the shared list.
     */
    override fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)

        // Any result other than RESULT_OK, including a cancelled pick or crop, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            var bitmap: Bitmap? = null
            // Decodes the cropped image from UCrop's output URI and writes it as a JPEG at quality
            // 50 to "tempbg" in the wallpaper photo folder. It returns true only when that write
            // finishes. A null bitmap or any exception gives false.
            fun bitmap(): Boolean {
                try {
                    bitmap =
                        FunctionHelper.getBitmapFromUri(activity, UCrop.getOutput(imageReturnedIntent!!))
                    val f = File(FunctionHelper.getWallpaperPhotoFolder(activity), "tempbg")
                    try {
                        if (bitmap == null) return false
                        val fos = FileOutputStream(f)
                        fos.use {
                            // The use block closes the stream even if compress or flush throws.
                            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                            fos.flush()
                        }
                        return true
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                    }

                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                return false
            }

            // A picked image is cropped to a 2:3 ratio into a "cropped" file in the cache, so a
            // crop 1080 pixels wide is 1620 pixels tall. Starting the crop with this fragment
            // makes the result come back here as REQUEST_CROP.
            if (requestCode == 0) {
                try {
                    val destinationUri =
                        Uri.fromFile(File(getActivity()?.getCacheDir(), "cropped"))
                    if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                        getActivity()?.let {
                            UCrop.of(imageReturnedIntent.getData()!!, destinationUri)
                                .withAspectRatio(2.0f, 3.0f)
                                .start(it, this)
                        }
                    }
                } catch (e2: NullPointerException) {
                    Toast.makeText(
                        activity,
                        R.string.this_file_can_not_set,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e3: Exception) {
                    Toast.makeText(
                        activity,
                        R.string.this_file_can_not_set,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                try {
                    if (imageReturnedIntent != null) {
                        lifecycleScope.launch {
                            // Decoding and writing run on the IO dispatcher. The result is checked
                            // back on the main thread, where the intent is built.
                            val success = withContext(Dispatchers.IO) { bitmap() }

                            if (success) {
                                val changeWallpaperActivity =
                                    activity as ChangeWallpaperActivity?

                                if (changeWallpaperActivity != null) {
                                    PhUtils.showInterstitialAdOnNextActivity(changeWallpaperActivity)
                                }

                                val intent = Intent(changeWallpaperActivity, ViewWallpaperActivity::class.java)
                                // The preview is told the type is GALLERY. The wallpaper_file_name
                                // extra carries the currently set name from Preferences, not
                                // "tempbg".
                                intent.putExtra(
                                    "wallpaper_type",
                                    WallpaperType.GALLERY.toString()
                                )
                                intent.putExtra(
                                    "wallpaper_file_name",
                                    Preferences.getCurrentSetFileName(changeWallpaperActivity)
                                )
                                intent.putExtra(
                                    "call_button_type",
                                    Preferences.getCallButtonType(changeWallpaperActivity).toString()
                                )
                                intent.putExtra(
                                    "call_button_id",
                                    Preferences.getCallButtonId(changeWallpaperActivity)
                                )
                                intent.putExtra(
                                    "call_button_anim_type",
                                    Preferences.getCallButtonAnimationType(changeWallpaperActivity)
                                )
                                startActivity(intent)
                            } else {
                                Toast.makeText(
                                    activity,
                                    R.string.this_file_can_not_set,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        // A crop result without an intent shows the same "cannot set" toast as a
                        // failed save.
                        Toast.makeText(
                            activity,
                            R.string.this_file_can_not_set,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e22: IOException) {
                    Toast.makeText(
                        activity,
                        R.string.this_file_can_not_set,
                        Toast.LENGTH_SHORT
                    ).show()
                    e22.printStackTrace()
                }
            }
        }
    }
}
