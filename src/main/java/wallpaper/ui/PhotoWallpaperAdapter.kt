/*
 * Binds a grid of wallpaper tiles. Adapter positions 0, 1 and 2 are fixed tiles for the bundled
 * image, a gallery pick and the device's system wallpaper, and every later position shows a
 * downloadable photo from the list. Each tile's check mark follows the wallpaper type and the
 * current file name stored in Preferences. A photo that is not yet in the local wallpaper folder
 * shows a download icon instead, plus a premium badge for premium items when no purchase is
 * active. Tapping a tile hands the holder, the fragment and the list item to a PhotoClickListener.
 */
package wallpaper.ui

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callscreen.ui.PhotoWallpaperFragment
import app.ui.binding.ItemWallpaperPhotoGridBinding
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.dradadex.callscreen.R
import com.dradadex.callscreen.network.ImageWallpaperModel
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.PhUtils
import com.dradadex.callscreen.utils.Preferences
import com.dradadex.callscreen.utils.WallpaperType
import java.io.File
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey

/**
 * The list may be null; the fragment is used only as the listener handed to each tile's click
 * handler.
 */
class PhotoWallpaperAdapter(
    private val wallpapers: ArrayList<ImageWallpaperModel>?,
    private val clickListener: PhotoWallpaperFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null or empty list gives no tiles at all. The three fixed tiles therefore appear only when
     * the list has entries, and they occupy its first three positions, so those entries are never
     * drawn as photos.
     */
    override fun getItemCount(): Int {
        return if (wallpapers != null && wallpapers.isNotEmpty()) {
            wallpapers.size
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
     * Inflates the tile without attaching it, then checks the four required children in order; the
     * first one missing ends the checks, and its resource name goes into the NullPointerException
     * message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper_photo_grid, parent, false)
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
                    missingId = R.id.text_wallpaper_type
                    val textWallpaperType = ViewBindings.findChildViewById<TextView>(view, R.id.text_wallpaper_type)
                    if (textWallpaperType != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type fails here with ClassCastException.
                        val binding = ItemWallpaperPhotoGridBinding(
                            view as ConstraintLayout,
                            imageDownloaded,
                            imagePremium,
                            imgTheme,
                            textWallpaperType
                        )
                        return PhotoViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * The tile kind is chosen from holder.adapterPosition rather than the position argument. Every
     * branch sets the visibility of each overlay view itself, so a recycled holder never keeps a
     * badge, check mark or label from its previous tile.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is PhotoViewHolder) {
            val viewHolder: PhotoViewHolder = holder
            // Fetched for every position, fixed tiles included, and passed to the click listener
            // even when the tile does not draw it.
            val wallpaper = wallpapers?.get(position)
            val decoratingImage = R.drawable.wp_0
            val downloadedImage = R.drawable.ic_done

            with(viewHolder.binding) {

                imgTheme.apply {
                    when (holder.adapterPosition) {
                        0 -> { // Resource
                            val imgWallpaper = imgTheme
                            val textWallpaperType = textWallpaperType
                            val imageDownloaded = imageDownloaded
                            val imagePremium = imagePremium

                            // The resource tile always shows the bundled image; only its check
                            // mark depends on the stored wallpaper type.
                            Glide.with(imgWallpaper.context)
                                .load(decoratingImage)
                                .into(imgWallpaper)
                            val currentWallpaperType =
                                Preferences.getWallpaperType(imgWallpaper.context)
                            if (currentWallpaperType == WallpaperType.RESOURCE) {
                                imageDownloaded.visibility = View.VISIBLE
                                Glide.with(imageDownloaded.context).load(downloadedImage)
                                    .into(imageDownloaded)
                            } else {
                                imageDownloaded.visibility = View.GONE
                            }
                            textWallpaperType.visibility = View.GONE
                            textWallpaperType.text = ""
                            imagePremium.visibility = View.GONE
                        }

                        1 -> { // Gallery
                            val imgWallpaper = imgTheme
                            val textWallpaperType = textWallpaperType
                            val imageDownloaded = imageDownloaded
                            val imagePremium = imagePremium

                            val currentWallpaperType =
                                Preferences.getWallpaperType(imgWallpaper.context)
                            // The stored pick is shown only while the gallery type is active;
                            // otherwise a prompt image takes its place and no check mark appears.
                            if (currentWallpaperType == WallpaperType.GALLERY) {
                                // The file's lastModified time serves as the cache signature, so a
                                // new pick written under the same file name gets a fresh cache key
                                // instead of the old cached bitmap.
                                Glide.with(imgWallpaper.context)
                                    .load(File(FunctionHelper.getWallpaperPhotoFolder(imgWallpaper.context), "tempbg"))
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .signature(ObjectKey(File(FunctionHelper.getWallpaperPhotoFolder(imgWallpaper.context), "tempbg").lastModified()))
                                    .into(imgWallpaper)
                                imageDownloaded.visibility = View.VISIBLE
                                Glide.with(imageDownloaded.context).load(downloadedImage)
                                    .into(imageDownloaded)
                            } else {
                                Glide.with(imgWallpaper.context)
                                    .load(R.drawable.choose_from_gallary)
                                    .into(imgWallpaper)
                                imageDownloaded.visibility = View.GONE
                            }
                            textWallpaperType.visibility = View.VISIBLE
                            textWallpaperType.text =
                                textWallpaperType.context.getString(R.string.choose_from_gallery)
                            imagePremium.visibility = View.GONE
                        }

                        2 -> { // System
                            val imgWallpaper = imgTheme
                            val textWallpaperType = textWallpaperType
                            val imageDownloaded = imageDownloaded
                            val imagePremium = imagePremium

                            // A null system drawable falls back to the bundled image; requesting a
                            // Drawable lets the same request accept either a drawable object or a
                            // resource id.
                            val wallpaper = FunctionHelper.getSystemWallpaperDrawable(imgWallpaper.context)

                            Glide.with(imgWallpaper.context)
                                .`as`(Drawable::class.java)
                                .load(
                                    wallpaper
                                        ?: decoratingImage
                                )
                                .into(imgWallpaper)
                            val currentWallpaperType =
                                Preferences.getWallpaperType(imgWallpaper.context)
                            if (currentWallpaperType == WallpaperType.SYSTEM) {
                                imageDownloaded.visibility = View.VISIBLE
                                Glide.with(imageDownloaded.context).load(downloadedImage)
                                    .into(imageDownloaded)
                            } else {
                                imageDownloaded.visibility = View.GONE
                            }
                            textWallpaperType.visibility = View.VISIBLE
                            textWallpaperType.text =
                                textWallpaperType.context.getString(R.string.system)
                            imagePremium.visibility = View.GONE
                        }

                        else -> { //Photo
                            val imgWallpaper = imgTheme
                            val textWallpaperType = textWallpaperType
                            val imageDownloaded = imageDownloaded
                            val imagePremium = imagePremium

                            // The thumbnail is drawn over a dark gray placeholder while it loads.
                            Glide.with(imgWallpaper.context)
                                .load(wallpaper?.pathThumbnail)
                                .placeholder(
                                    ColorDrawable(
                                        ContextCompat.getColor(imgWallpaper.context, R.color.dark_gray)
                                    )
                                )
                                .into(imgWallpaper)
                            // A photo counts as downloaded when a file named after its pathImage
                            // exists in the photo folder; if no name comes back, it counts as not
                            // downloaded.
                            val fileName = FunctionHelper.getName(wallpaper?.pathImage)
                            val file = if (fileName != null) {
                                File(
                                    FunctionHelper.getWallpaperPhotoFolder(imgWallpaper.context),
                                    fileName
                                )
                            } else {
                                null
                            }
                            if (file != null && file.exists()) {
                                // The check mark needs both a case-insensitive match with the
                                // current set file name and the PHOTO type, so a file with the
                                // same name stays unmarked while another type is active.
                                if (file.name.equals(
                                        Preferences.getCurrentSetFileName(
                                            imageDownloaded.context
                                        ), true
                                    ) && Preferences.getWallpaperType(imageDownloaded.context) == WallpaperType.PHOTO
                                ) {
                                    imageDownloaded.visibility = View.VISIBLE
                                    Glide.with(imageDownloaded.context).load(downloadedImage)
                                        .into(imageDownloaded)
                                } else {
                                    imageDownloaded.visibility = View.GONE
                                }
                                // A downloaded photo never shows the premium badge.
                                imagePremium.visibility = View.GONE
                            } else {

                                // For example, isPremium 1 with no active purchase shows the
                                // badge, while isPremium 0, an active purchase or a null item
                                // hides it.
                                val isShowPremium = if (wallpaper != null) {
                                    wallpaper.isPremium == 1 && !PhUtils.hasActivePurchases()
                                } else {
                                    false
                                }
                                if (isShowPremium) {
                                    imagePremium.visibility = View.VISIBLE
                                    Glide.with(imagePremium.context)
                                        .load(R.drawable.ic_setting_become_premium)
                                        .into(imagePremium)
                                } else {
                                    imagePremium.visibility = View.GONE
                                }
                                // A missing file always shows the download icon, in the same view
                                // that otherwise holds the check mark.
                                imageDownloaded.visibility = View.VISIBLE
                                Glide.with(imageDownloaded.context)
                                    .load(R.drawable.ic_download_white)
                                    .into(imageDownloaded)
                            }
                            // Photo tiles carry no label, so text left over from a recycled fixed
                            // tile is cleared.
                            textWallpaperType.visibility = View.GONE
                            textWallpaperType.text = ""
                        }
                    }
                }

                // Replaced on every bind, so the listener carries the holder and item of this
                // position, not those of the tile this view showed before.
                root.setOnClickListener(
                    PhotoClickListener(holder, clickListener, wallpaper)
                )
            }
        }
    }


    /**
     * Keeps the binding, so bind calls reach the tile's views without looking them up again.
     */
    class PhotoViewHolder(val binding: ItemWallpaperPhotoGridBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Callback that receives a tile's position and its list item, which may be null.
     */
    interface OnImageClickListener {
        fun onImageClick(
            adapterPosition: Int,
            wallpaper: ImageWallpaperModel?,
        )
    }
}
