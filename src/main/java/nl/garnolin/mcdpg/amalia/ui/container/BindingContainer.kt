/*
 * Base FrameLayout that inflates a subclass-chosen data-binding layout into B and makes its root
 * the only child. layout() and onBindingReady() both run during construction, before any subclass
 * property initializers, so overrides must not rely on subclass state.
 */
package nl.garnolin.mcdpg.amalia.ui.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry

internal open class BindingContainer<BindingType : ViewDataBinding> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToParent false, so the init block adds the root itself. B must stay
     * declared above init so it is set before init runs.
     */
    val B: BindingType = DataBindingUtil.inflate(LayoutInflater.from(context), layout(), this, false)

    init {
        removeAllViews()
        addView(B.root)
        onBindingReady()
    }

    val containsRn: Boolean by lazy {
        AmaliaSdkRegistry.instance.moduleRegistry.hasInstalledContainingRn
    }

    open fun layout(): Int = throw NotImplementedError("Needs to override layout()")

    open fun onBindingReady() {
        // override
    }

    fun alert(
        title: String = "Alert",
        message: String
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .show()
    }
}
