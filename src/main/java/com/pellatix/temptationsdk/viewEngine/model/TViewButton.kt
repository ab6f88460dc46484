/*
 * Turns a JSON-described button node into an AppCompatButton and keeps its look in step with
 * focus. Moshi builds the node through the generated adapter. prepareView then creates the widget
 * and stores it and the parent on the inherited TView fields. It also wires the action and a focus
 * listener, and finally applies the base style. The focus listener switches between the focused
 * and unfocused styling helpers, so both must agree on which attributes they set.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewButton(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    id: String?,
    focusable: Boolean? = false,
    var enabledBy: String?,
    @Json(name = "content") val textContent: TextContent?,
    @Json(name = "class") styleClass: String?,
    action: Action?
) : TView(
    kind,
    style,
    views,
    action,
    focusable = focusable,
    styleClass = styleClass
) {
    @Transient
    var valuesFromRadioButtonsMap: MutableMap<String, Any> = LinkedHashMap()

    /**
     * Each focused attribute falls back to its plain counterpart when null. For example, a style
     * with focusedTextColor null and textColor set paints the plain textColor. Disabled colours
     * are passed unchanged.
     */
    internal fun applyFocusedStyleAttributes(v: Button, s: TStyleClass) {
        ViewStyler.textColor(v, s.focusedTextColor ?: s.textColor, s.disabledTextColor)
        ViewStyler.border(
            v,
            s.cornerRadius,
            s.focusedBackgroundColor ?: s.backgroundColor,
            s.focusedBorderWidth ?: s.borderWidth,
            s.focusedBorderColor ?: s.borderColor,
            s.disabledBackgroundColor
        )
    }

    private fun applyStyleAttributes(v: Button, s: TStyleClass): Button {
        // Clearing the state list animator drops the platform's default press elevation change, so
        // the setElevation call below stays in effect.
        v.stateListAnimator = null
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.textAlignment(v, s.textAlignment)
        ViewStyler.textStrikeThrough(v, s.textStrikethrough)
        ViewStyler.textUnderline(v, s.textUnderline)
        ViewStyler.font(v, s.font)
        ViewStyler.textSize(v, s.textSize)
        ViewStyler.paddings(v, s.layout)
        ViewStyler.setElevation(v, s.elevation)
        // A null transformation method stops the default all-caps rendering of button text, so the
        // text shows as given.
        v.transformationMethod = null
        return v
    }

    /**
     * Base styling, applied at setup and again whenever the button loses focus.
     */
    internal fun applyUnfocusedStyleAttributes(v: Button, s: TStyleClass) {
        ViewStyler.textColor(v, s.textColor, s.disabledTextColor)
        ViewStyler.border(
            v,
            s.cornerRadius,
            s.backgroundColor,
            s.borderWidth,
            s.borderColor,
            s.disabledBackgroundColor
        )
    }

    override fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate?,
        focusDelegate: FocusDelegate,
        metaData: MetaData?
    ): Button {
        parent = tParentView
        view = AppCompatButton(context)
        (view as Button).apply {
            id = View.generateViewId()
            text = textContent?.text
            layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
            ViewStyler.Action.attachActionWithInfo(this, actionDelegate, analyticsDelegate, action, this@TViewButton)
            // setInternalViewFocusable is called only on API 26 and above; on older devices the
            // button keeps its default focusability.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setInternalViewFocusable(context, this@TViewButton.focusable)
            }
            // The delegate is told about every focus change even when no style exists; restyling
            // happens only when style is non-null.
            setOnFocusChangeListener { v, hasFocus ->
                focusDelegate.onFocusUpdate(v, hasFocus)
                style?.let {
                    if (hasFocus) {
                        applyFocusedStyleAttributes(v as Button, it)
                    } else {
                        applyUnfocusedStyleAttributes(v as Button, it)
                    }
                }
            }
        }

        // Styling runs after the listener is installed, so the button starts in its unfocused
        // look.
        style?.let {
            return applyStyleAttributes(view as Button, it) ?: view as Button
        }
        return view as Button
    }
}
