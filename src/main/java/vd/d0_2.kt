package vd

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide's RoundedCorners (a final class) under the name that the widget uses: rounds the corners
 * with the given radius in pixels, as RoundedCorners does.
 */
class d0_2(private val roundingRadius: Int) : BitmapTransformation() {

    private val corners = RoundedCorners(roundingRadius)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, roundingRadius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = corners.updateDiskCacheKey(messageDigest)

    override fun equals(other: Any?): Boolean = other is d0_2 && other.roundingRadius == roundingRadius

    override fun hashCode(): Int = corners.hashCode()
}
