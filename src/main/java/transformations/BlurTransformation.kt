/*
 * Blurs a bitmap for Glide by drawing it into a smaller pooled bitmap and running separable box
 * blurs over its pixels. The constructor values also form the cache key, equals and hashCode, so
 * instances with the same radius and sampling share cached results.
 */
package transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the image: it is scaled down by [sampling], blurred with three
 * box-blur passes of [radius] pixels (close to a Gaussian blur) and drawn back at full size by
 * the view. Used for the call-screen and preview wallpapers when "blur" is on.
 */
class BlurTransformation @JvmOverloads constructor(
    private val radius: Int = MAX_RADIUS,
    private val sampling: Int = DEFAULT_SAMPLING
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division shrinks the size, e.g. 1080x1920 with sampling 4 gives 270x480;
        // coerceAtLeast keeps each side at least one pixel.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        // The radius used for blurring is clamped to 1..25, while the cache key keeps the value
        // exactly as given.
        val r = radius.coerceIn(1, MAX_RADIUS)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        // Each round blurs rows into buffer and then columns back into pixels, so after three
        // rounds the result is back in pixels.
        repeat(3) {
            boxBlur(pixels, buffer, width, height, r, horizontal = true)
            boxBlur(buffer, pixels, width, height, r, horizontal = false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** One box-blur pass along rows (or columns) from [src] into [dst], with a running sum. */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun index(i: Int): Int {
                // Out-of-range positions are clamped to the edge, so the window repeats the border
                // pixel instead of reading past the line.
                val p = i.coerceIn(0, length - 1)
                return if (horizontal) line * width + p else p * width + line
            }
            var a = 0; var red = 0; var green = 0; var blue = 0
            for (i in -r..r) {
                val c = src[index(i)]
                a += c ushr 24; red += (c shr 16) and 0xFF; green += (c shr 8) and 0xFF; blue += c and 0xFF
            }
            // The sums always cover positions i-r..i+r. After pixel i is written, the leaving
            // pixel (i-r) is subtracted and the entering one (i+r+1) added. With r=2 the window is
            // 5 pixels, so a channel sum of 500 writes 100.
            for (i in 0 until length) {
                dst[index(i)] = ((a / window) shl 24) or ((red / window) shl 16) or ((green / window) shl 8) or (blue / window)
                val out = src[index(i - r)]
                val inc = src[index(i + r + 1)]
                a += (inc ushr 24) - (out ushr 24)
                red += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                green += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                blue += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radius + sampling).toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    /**
     * Equal instances give equal hashes, because hashCode uses the same two fields that equals
     * compares.
     */
    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + sampling * 10

    override fun toString(): String = "BlurTransformation(radius=$radius, sampling=$sampling)"

    companion object {
        private const val ID = "transformations.BlurTransformation."
        private const val MAX_RADIUS = 25
        private const val DEFAULT_SAMPLING = 1
    }
}
