/*
 * Rating bar set up from a style map: init applies the star count and the selected and unselected
 * drawables, then installs an accessibility delegate. The star images come from the ub_star_bar
 * layer list, whose three layers take bitmaps or color filters from the given drawables depending
 * on the platform level. Screen readers get a per-star label from ub_element_mood_stars, both in
 * the node description and in announcements on click or focus.
 */
package app.rating2

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.rating.R

class StarRatingBar(
    context: Context,
    defStyle: HashMap<String, Any>,
    style: Int
) : AppCompatRatingBar(context, null, style) {

    /**
     * Loaded on first use and indexed by rating minus one, so a rating of 3 reads element 2.
     */
    private val starLabels: Array<String> by lazy {
        resources.getStringArray(R.array.ub_element_mood_stars)
    }
    var numberOfStars = 5
    val ratingBarlayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    /**
     * Must stay below the property declarations: applyStyle writes numberOfStars and reads
     * ratingBarlayoutParams, which would be reset or still unset if they were initialized after
     * this block.
     */
    init {
        applyStyle(defStyle)
    }

    /**
     * Expects numStars as an Int and unselectStarDrawable and selectStarDrawable as Drawables; a
     * missing key or other type makes the cast throw. Step size 1 with max equal to the star count
     * keeps ratings whole, so 5 stars allows 0 to 5.
     */
    fun applyStyle(defStyle: HashMap<String, Any>) {
        numberOfStars = defStyle["numStars"] as Int
        val secondaryProgressDrawable = defStyle["unselectStarDrawable"] as Drawable
        val progressDrawable = defStyle["selectStarDrawable"] as Drawable

        layoutParams = ratingBarlayoutParams
        stepSize = 1f
        max = numberOfStars
        numStars = numberOfStars

        setStarDrawables(secondaryProgressDrawable, progressDrawable)
        setIsIndicator(false)
        setupAccessibility()
    }

    fun setupAccessibility() {
        ViewCompat.setAccessibilityDelegate(this,object: AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityEvent(v: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(v, event)
            }

            override fun onInitializeAccessibilityNodeInfo(
                v: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(v, info)
                // At rating 0 there is no label to pick, so the description falls back to "0
                // star.".
                if (rating > 0) {
                    info.contentDescription = starLabels[(rating.toInt() - 1)]
                } else {
                    info.contentDescription = "${rating.toInt()} star."
                }
            }

            override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onPopulateAccessibilityEvent(host, event)
            }
        })
    }

    /**
     * The given drawables are set directly first, then both slots are replaced by the ub_star_bar
     * layer list; each of its three layers must be a BitmapDrawable or the cast throws.
     */
    fun setStarDrawables(
        unselectDrawable: Drawable,
        selectDrawable: Drawable,
    ) {
        indeterminateDrawable = unselectDrawable
        progressDrawable = selectDrawable

        val resources = resources
        val ratingBarProgressDrawable = resources.getDrawable(R.drawable.ub_star_bar) as LayerDrawable
        val backgroundDrawable = ratingBarProgressDrawable
            .findDrawableByLayerId(android.R.id.background) as BitmapDrawable
        val secondaryProgressDrawable = ratingBarProgressDrawable
            .findDrawableByLayerId(android.R.id.secondaryProgress) as BitmapDrawable
        val progressDrawable = ratingBarProgressDrawable
            .findDrawableByLayerId(android.R.id.progress) as BitmapDrawable

        // From API 31 the layers take the given bitmaps, which requires both arguments to be
        // BitmapDrawables; below that only their color filters are copied.
        if (Build.VERSION.SDK_INT >= 31) {
            backgroundDrawable.bitmap = (unselectDrawable as BitmapDrawable).bitmap
            secondaryProgressDrawable.bitmap = (unselectDrawable as BitmapDrawable).bitmap
            progressDrawable.bitmap = (selectDrawable as BitmapDrawable).bitmap
        } else {
            backgroundDrawable.colorFilter = unselectDrawable.colorFilter
            secondaryProgressDrawable.colorFilter = unselectDrawable.colorFilter
            progressDrawable.colorFilter = selectDrawable.colorFilter
        }
        setIndeterminateDrawableTiled(ratingBarProgressDrawable)
        setProgressDrawableTiled(ratingBarProgressDrawable)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        var ret = super.dispatchPopulateAccessibilityEvent(event)
        return ret
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        super.sendAccessibilityEvent(eventType)
        val ratingStar =
            if (rating > 0) {
                starLabels[(rating.toInt() - 1)]
            } else {
                " "
            }
        // Only clicks and accessibility focus announce, e.g. at rating 2 the select prompt
        // formatted with numberOfStars, then the second star label.
        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED ||
            eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            announceForAccessibility("${context.getString(
                R.string.ub_element_mood_select_rating,
                numberOfStars
            )}. $ratingStar.")
        }
    }
}
