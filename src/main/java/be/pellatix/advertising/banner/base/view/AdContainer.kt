/*
 * Frames one ad view in a ConstraintLayout with a title, a state label and a separator, all styled
 * from a theme chosen at construction. The init block inflates the layout into a themed context,
 * then reads the background, padding, visibility and title from that theme's attributes. Callers
 * insert the ad with addAd, then switch states with showAd, showError or hide. The ad getter finds
 * the ad only by child count. hide removes every child, including the inflated views, so those
 * views and the ad are no longer in the container afterward.
 */
package be.pellatix.advertising.banner.base.view

import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver

import core.AttrIds
import core.StringIds
import core.StyleIds
import core.ViewIds
import databinding.AdContainerBinding
import theming.resolve

class AdContainer constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    val binding: AdContainerBinding
    lateinit var titleTextView: TextView
    lateinit var stateLabelTextView: TextView

    // The inflated layout holds three children; an added ad is the fourth.
    val ad: View?
        get() = if (childCount == 4) getChildAt(3) else null

    companion object Factory {
        fun create(context: Context): AdContainer {
            return AdContainer(context)
        }
    }

    init {
        contentDescription = "Ad Container"

        // Inflating through the wrapped context makes the inflated views pick up the container
        // theme instead of the host theme.
        val themedContext = createThemedContext(context)
        binding = AdContainerBinding.inflate(LayoutInflater.from(themedContext), this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        id = ViewIds.adContainer

        titleTextView = binding.adContainerTitleTextView
        stateLabelTextView = binding.adContainerLabelTextView

        applyBackground(themedContext)
        applyPadding(themedContext)
        applyVisibility(themedContext)
        applyTitle(themedContext)
        applyLoadingLabel(context)
    }

    private fun createThemedContext(context: Context): Context {
        val typedValue = TypedValue()
        // With resolveRefs set to true, a host theme that defines adContainerTheme leaves the
        // style id in data. Without it, the built-in default style is used.
        val themeFound = context.theme.resolveAttribute(AttrIds.adContainerTheme, typedValue, true)
        val themeResId = if (themeFound) {
            typedValue.data
        } else {
            StyleIds.Theme_Target_AdContainer
        }

        return ContextThemeWrapper(context, themeResId)
    }

    private fun applyBackground(themedContext: Context) {
        val background = themedContext.theme.resolve(attributeId = AttrIds.adContainerBackground)
        // A color literal in the attribute goes to setBackgroundColor. Any other type has its data
        // passed to getDrawable as a drawable resource id.
        if (background.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            setBackgroundColor(background.data)
        } else {
            setBackground(ContextCompat.getDrawable(context, background.data))
        }
    }

    private fun applyPadding(themedContext: Context) {
        val paddingHorizontal = themedContext.theme.resolve(AttrIds.adContainerPaddingHorizontal).toPixelSize(themedContext)
        val paddingVertical = themedContext.theme.resolve(AttrIds.adContainerPaddingVertical).toPixelSize(themedContext)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    private fun applyVisibility(themedContext: Context) {
        // The raw attribute integer becomes the visibility, so the theme must hold one of the View
        // constants VISIBLE (0), INVISIBLE (4) or GONE (8).
        visibility = themedContext.theme.resolve(AttrIds.adContainerVisibility).data
    }

    private fun applyLoadingLabel(context: Context) {
        stateLabelTextView.text = context.getText(StringIds.loading_container_loading_label_text)
    }

    private fun applyTitle(themedContext: Context) {
        titleTextView.text = themedContext.getText(StringIds.loading_container_title)
    }

    /**
     * A resourceId of 0 means the attribute held an inline dimension, decoded against display
     * density; for example 8dp at density 2 gives 16 px. Otherwise the referenced dimen resource
     * is looked up.
     */
    private fun TypedValue.toPixelSize(themedContext: Context): Int = if (this.resourceId == 0) {
        TypedValue.complexToDimensionPixelSize(this.data, themedContext.resources.displayMetrics)
    } else {
        themedContext.resources.getDimensionPixelSize(this.resourceId)
    }

    fun addAd(ad: View) {
        ad.id = ViewIds.adContainerAd

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            // Anchors the ad's top below the separator and stretches it to both sides and the
            // bottom of the parent.
            topToBottom = binding.adContainerSeparator.id
            rightToRight = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            // Keeps a wrap_content height within its constraints, so a tall ad cannot grow past
            // the space below the separator.
            constrainedHeight = true
        }

        // Index 3 makes the ad the fourth child, which the ad getter depends on. A second addAd
        // raises the child count to 5, and the getter then returns null.
        addView(ad, 3, params)
    }

    fun hide() {
        // Also detaches the inflated title, label and separator, so the binding fields no longer
        // point at children of this container.
        removeAllViews()
        visibility = GONE
    }

    fun showAd() {
        ad?.visibility = VISIBLE
        visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        stateLabelTextView.visibility = INVISIBLE
    }

    fun showError() {
        ad?.visibility = INVISIBLE
        stateLabelTextView.apply {
            visibility = VISIBLE
            text = context.getText(StringIds.loading_container_error_label_text)
        }
    }
}
