/*
 * Binds a grid of video wallpaper tiles, one per entry of an optional list. Each tile shows the
 * video's thumbnail and then looks in the local video folder for a file named after the video
 * path. If the file is there, a check mark appears when its name matches the current set file
 * name. If it is not, a download icon appears, plus a premium badge for premium items when no
 * purchase is active. Tapping a tile hands the holder, the fragment and the item to a
 * VideoClickListener.
 */
package wallpaper.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callscreen.ui.VideoWallpaperFragment
import app.ui.binding.ItemWallpaperVideoGridBinding
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.dradadex.callscreen.R
import com.dradadex.callscreen.network.VideoWallpaperModel
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import java.io.File

class VideoWallpaperAdapter(
    private val videos: ArrayList<VideoWallpaperModel>?,
    private val clickListener: VideoWallpaperFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null or empty list gives zero tiles.
     */
    override fun getItemCount(): Int {
        return if (videos != null && videos.isNotEmpty()) {
            videos.size
        } else {
            0
        }
    }

    /**
     * Every tile uses the same layout, so there is a single view type.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Inflates the tile without attaching it and checks its three required children in order; the
     * first one missing is named in the NullPointerException, and a root that is not a
     * ConstraintLayout fails the cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper_video_grid, parent, false)
        // id of the child looked up last, reported when it is missing
        var missingId = R.id.image_downloaded
        val imageDownloaded = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_downloaded)
        if (imageDownloaded != null) {
            missingId = R.id.image_premium
            val imagePremium = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_premium)
            if (imagePremium != null) {
                missingId = R.id.img_theme
                val imgTheme = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_theme)
                if (imgTheme != null) {
                    val binding = ItemWallpaperVideoGridBinding(
                        view as ConstraintLayout,
                        imageDownloaded,
                        imagePremium,
                        imgTheme
                    )
                    return VideoViewHolder(binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Holders of any other type are left untouched. Both overlay views get an explicit visibility
     * on every path, so recycled tiles do not keep stale icons.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                val video = videos?.get(position)
                with(holder.binding) {
                    val imgWallpaper = imgTheme
                    val imagePremium = imagePremium
                    val imageDownloaded = imageDownloaded
                    Glide.with(imgWallpaper.context)
                        .load(video?.pathThumbnail)
                        .placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(imgWallpaper.context, R.color.dark_gray)
                            )
                        )
                        .into(imgWallpaper)
                    // If no file name comes back for the video path, the video counts as not
                    // downloaded.
                    val fileName = FunctionHelper.getName(video?.pathVideo)
                    val file = if (fileName != null) {
                        File(
                            FunctionHelper.getWallpaperVideoFolder(imgWallpaper.context),
                            fileName
                        )
                    } else {
                        null
                    }
                    if (file != null && file.exists()) {
                        // Only a case-insensitive name match decides the check mark here; the
                        // stored wallpaper type is not consulted.
                        if (file.name.equals(
                                Preferences.getCurrentSetFileName(
                                    imageDownloaded.context
                                ), true
                            )
                        ) {
                            imageDownloaded.visibility = View.VISIBLE
                            Glide.with(imageDownloaded.context)
                                .load(R.drawable.ic_done)
                                .into(imageDownloaded)
                        } else {
                            imageDownloaded.visibility = View.GONE
                        }
                        // A downloaded video never shows the premium badge.
                        imagePremium.visibility = View.GONE
                    } else {
                        // A missing file always shows the download icon in the view that otherwise
                        // holds the check mark.
                        imageDownloaded.visibility = View.VISIBLE
                        Glide.with(imageDownloaded.context)
                            .load(R.drawable.ic_download_white)
                            .into(imageDownloaded)
                        // A null item has no premium flag, so its badge stays hidden.
                        if(video != null){
                            val isShowPremium =
                                video.isPremium == 1 && !PhUtils.hasActivePurchases()
                            if (isShowPremium) {
                                imagePremium.visibility = View.VISIBLE
                                Glide.with(imagePremium.context)
                                    .load(R.drawable.ic_setting_become_premium)
                                    .into(imagePremium)
                            } else {
                                imagePremium.visibility = View.GONE
                            }
                        } else
                            imagePremium.visibility = View.GONE
                    }

                    // Replaced on every bind, so the listener carries this holder and item rather
                    // than those of a recycled tile.
                    root.setOnClickListener(
                        VideoClickListener(holder, clickListener, video)
                    )
                }
            }
        }
    }

    /**
     * Keeps the binding, so bind calls reach the tile's views directly.
     */
    class VideoViewHolder(val binding: ItemWallpaperVideoGridBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Callback for a tapped video; the item may be null.
     */
    interface OnVideoClickListener {
        fun onVideoClick(video: VideoWallpaperModel?)
    }
}
