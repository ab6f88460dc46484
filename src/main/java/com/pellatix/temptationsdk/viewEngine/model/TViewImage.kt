/*
 * Describes an image node of a view tree that can be read from JSON and turned into an Android
 * ImageView. prepareView builds and sizes the view, attaches the action and focus handling, and
 * then applies the style. The focus listener switches between focused and unfocused border styling
 * on each focus change. Image content is loaded only on the styled path, so an unstyled node shows
 * no image.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * focusable defaults to false only when the constructor is called without it, as the JSON adapter
 * does when "focusable" is missing; an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
class TViewImage(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    @Json(name = "content") val imageContent: ImageContent?,
    val text: String?,
    @Json(name = "class") styleClass: String?,
    focusable: Boolean? = false,
    action: Action?,
) : TView(
    kind = kind,
    style = style,
    views = views,
    action = action,
    focusable = focusable,
    styleClass = styleClass,
) {

    /**
     * Each call records the parent, replaces view with a new ImageView and returns it; sizing and
     * styling use the style argument, not the inherited style property.
     */
    override fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        metaData: MetaData?,
    ): ImageView {
        parent = tParentView
        view = ImageView(context)
        // A fresh id is needed because ConstraintLayout constraints refer to views by id.
        view.id = View.generateViewId()
        // WRAP_CONTENT is passed as the fallback size for each dimension.
        val width = ViewStyler.getProperWidthSize(style, ViewGroup.LayoutParams.WRAP_CONTENT)
        val height = ViewStyler.getProperHeightSize(style, ViewGroup.LayoutParams.WRAP_CONTENT)

        view.layoutParams = ConstraintLayout.LayoutParams(width, height)
        ViewStyler.Action.attachAction(view, actionDelegate, analyticsDelegate, action)

        // Focusability is set up here only on API 26 (O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, focusable)
        }

        // The delegate is told first and the border is restyled afterwards; with no style the
        // listener only notifies.
        view.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            focusDelegate.onFocusUpdate(view, hasFocus)
            style?.let {
                if (hasFocus) {
                    applyFocusedStyleAttributes(view as ImageView, style)
                } else {
                    applyUnfocusedStyleAttributes(view as ImageView, style)
                }
            }
        }

        // When style is null the bare view is returned and addImage is never reached.
        return style?.let { applyStyleAttributes(view as ImageView, style, imageContent, context) } ?: view as ImageView
    }

    private fun applyStyleAttributes(
        v: ImageView,
        s: TStyleClass,
        imageContent: ImageContent?,
        context: Context,
    ): ImageView {
        // The unfocused border is applied first, so the view starts in its unfocused look.
        applyUnfocusedStyleAttributes(v, s)

        ViewStyler.paddings(v, s.layout)
        ViewStyler.setElevation(v, s.elevation)
        ViewStyler.Image.addImage(v, imageContent, context)

        return v
    }

    private fun applyUnfocusedStyleAttributes(v: ImageView, s: TStyleClass) {
        return ViewStyler.border(
            view = v,
            cornerRadius = s.cornerRadius,
            background = s.backgroundColor,
            borderWidth = s.borderWidth,
            borderColor = s.borderColor,
            disabledBackgroundColor = s.disabledBackgroundColor,
        )
    }

    /**
     * Each focused value falls back to its plain one: with focusedBorderColor null and borderColor
     * set, the border color stays the same on focus. Corner radius and disabled color never change
     * between states.
     */
    private fun applyFocusedStyleAttributes(v: ImageView, s: TStyleClass) {
        return ViewStyler.border(
            view = v,
            cornerRadius = s.cornerRadius,
            background = s.focusedBackgroundColor ?: s.backgroundColor,
            borderWidth = s.focusedBorderWidth ?: s.borderWidth,
            borderColor = s.focusedBorderColor ?: s.borderColor,
            disabledBackgroundColor = s.disabledBackgroundColor,
        )
    }

    /**
     * Pairs each constant with its string value.
     */
    enum class ImageResources (val value: String) {
        CHECK_MARK("checkmark")
    }
}
