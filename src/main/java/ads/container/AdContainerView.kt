/*
 * Builds a themed ad frame: construction resolves a container theme, inflates the title, state
 * label and content views into itself, and styles background, padding and visibility from that
 * theme before showing loading text. Callers then insert the ad with addAdView, which places it at
 * child index AD_INDEX below the content view. They switch states with showAd or showError, and
 * clearAds empties and hides the container. The ad getter and addAdView share AD_INDEX, so an ad
 * counts as present only while the child count is exactly one past that index.
 */
package ads.container

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import aa.AdContainerBinding
import banner.common.R

public class AdContainerView(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    public val binding: AdContainerBinding

    /**
     * With AD_INDEX 3, this returns the child at index 3 only when there are exactly four
     * children; any other count, such as after clearAds, yields null.
     */
    public val ad: View? get() = if (childCount == AD_INDEX + 1) getChildAt(AD_INDEX) else null

    public lateinit var titleTextView: TextView
    public lateinit var stateLabelTextView: TextView

    init {
        contentDescription = "Ad Container"

        val containerTheme = TypedValue()
        // Uses the style referenced by adContainerTheme in the caller's theme when that attribute
        // resolves, else the default container style; every styling attribute below is read
        // through this wrapper.
        val themedContext = ContextThemeWrapper(
            context,
            if (context.theme.resolveAttribute(R.attr.adContainerTheme, containerTheme, true))
                containerTheme.data
            else
                R.style.Theme_Target_AdContainer
        )

        // Inflation must come before the lateinit text views are assigned, since both are taken
        // from the binding.
        binding = AdContainerBinding.inflate(LayoutInflater.from(themedContext), this)

        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        id = R.id.adContainer

        titleTextView = binding.adContainerTitleTextView

        stateLabelTextView = binding.adContainerLabelTextView

        // The attribute is read from the themed context, but a drawable resource is loaded through
        // the caller's context.
        applyBackground(context, themedContext)

        applyPadding(themedContext)

        applyVisibility(themedContext)

        // Both texts start in the loading state; showError later replaces only the label text.
        setLoadingLabel(context)
        setLoadingTitle(themedContext)
    }

    private fun applyBackground(context: Context, themedContext: Context) {
        with(themedContext.theme.resolveThemeAttribute(R.attr.adContainerBackground)) {
            // 28..31 is the TypedValue colour-int range, applied as a plain colour; any other type
            // goes through ContextCompat.getDrawable.
            if (type in 28..31) {
                setBackgroundColor(data)
            } else {
                background = ContextCompat.getDrawable(context, resourceId)
            }
        }
    }

    private fun applyPadding(themedContext: Context) {
        with(themedContext.theme) {
            val paddingHorizontal = resolveThemeAttribute(R.attr.adContainerPaddingHorizontal).toPixelSize(themedContext)
            val paddingVertical = resolveThemeAttribute(R.attr.adContainerPaddingVertical).toPixelSize(themedContext)
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        }
    }

    /**
     * A resourceId of Resources.ID_NULL means the attribute held an inline dimension, decoded from
     * its packed data with the display metrics; otherwise the referenced dimension resource is
     * read. Both paths give whole pixels.
     */
    private fun TypedValue.toPixelSize(themedContext: Context): Int = when (resourceId) {
        Resources.ID_NULL -> TypedValue.complexToDimensionPixelSize(data, themedContext.resources.displayMetrics)
        else -> themedContext.resources.getDimensionPixelSize(resourceId)
    }

    private fun applyVisibility(themedContext: Context) {
        // The attribute's raw data is assigned straight to visibility, so it is expected to hold
        // one of the View visibility constants.
        visibility = themedContext.theme.resolveThemeAttribute(R.attr.adContainerVisibility).data
    }

    private fun setLoadingLabel(context: Context) {
        stateLabelTextView.text = context.getText(R.string.loading_container_loading_label_text)
    }

    private fun setLoadingTitle(context: Context) {
        titleTextView.text = context.getText(R.string.loading_container_title)
    }

    public fun addAdView(ad: View) {
        ad.id = R.id.adContainerAd

        // 0 is the parent id; one constraint refers to the container content view
        val adLayoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftToLeft = 0
            rightToRight = 0
            topToBottom = binding.adContainerContent.id
            bottomToBottom = 0
            // Keeps the WRAP_CONTENT height within the space between the content view and the
            // parent's bottom edge.
            constrainedHeight = true
        }

        // Index AD_INDEX puts the ad after the children inflated by the binding, which is where
        // the ad getter looks for it.
        addView(ad, AD_INDEX, adLayoutParams)
    }

    fun clearAds() {
        // Removes every child, including the inflated title, label and content views, not just the
        // ad, so ad returns null afterwards.
        removeAllViews()
        visibility = View.GONE
    }

    fun showAd() {
        ad?.visibility = View.VISIBLE
        visibility = View.VISIBLE
        // INVISIBLE hides the label while keeping its space in the layout.
        stateLabelTextView.visibility = View.INVISIBLE
    }

    fun showError() {
        // The container's own visibility is left unchanged here, so the error shows only if the
        // container is already visible; the ad stays laid out but hidden.
        ad?.visibility = View.INVISIBLE
        stateLabelTextView.visibility = View.VISIBLE
        stateLabelTextView.text = stateLabelTextView.context.getText(R.string.loading_container_error_label_text)
    }

    public companion object {
        private const val AD_INDEX = 3

        public fun create(context: Context): AdContainerView = AdContainerView(context)
    }

}
