/*
 * A custom AppCompat toolbar that inflates a fixed menu when built, sends its clicks to analytics
 * and the login screen, and switches its header between a brand logo, a section title and a region
 * picker. Once attached to a window, it collects the authentication service's logged-in flow while
 * the view tree's lifecycle is at least STARTED. setLogoShown is the shared switch behind setLogo,
 * setTitle and setRegionTitle. Because it hides the region container on every call, setRegionTitle
 * must show that container again afterwards. The background can come from a color string or from a
 * remote image loaded with Glide.
 */
package com.pritefen.toolbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import be.pellatix.android.news.mobile7sur7.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pritefen.extension.isEnabled
import com.pritefen.bralavio.BralaVioActivity
import app.analytics.Analytics2
import app.authentication.AuthenticationService
import services.getAuthenticationService
import app.region.RegionTabDirections
import kotlinx.coroutines.launch

class Toolbar(context: Context, attrs: AttributeSet) : androidx.appcompat.widget.Toolbar(context, attrs) {

    init {
        init()
    }

    private fun init() {
        setupMenu()
    }

    private fun setupMenu() {
        inflateMenu(R.menu.toolbar_menu)
        setupMenuListeners()
    }

    private fun setupMenuListeners() {
        // Known ids fall through to the final true and consume the click. Any other id returns
        // false, so the click is left unhandled. The report item only records analytics.
        val listener = OnMenuItemClickListener { item -> when (item.itemId) {
                R.id.menu_report_news -> {
                    trackClick("report_news")
                }
                R.id.menu_login_icon -> {
                    trackClick("loginButton")
                    showLoginPrompt()
                }
                else -> return@OnMenuItemClickListener false
            }
            true
        }

        // Clicks on the login icon's action view are routed to the same listener.
        val loginItem = menu?.findItem(R.id.menu_login_icon)
        // If the login item has no action view, nothing is attached here and its clicks reach the
        // listener only through setOnMenuItemClickListener.
        loginItem?.actionView?.setOnClickListener { _ -> listener.onMenuItemClick(loginItem) }

        setOnMenuItemClickListener(listener)
    }

    fun showIconIfEnabled() {
        // If isEnabled returns false, the icon keeps whatever visibility the layout gave it.
        if (isEnabled("disabled")) {
            findViewById<AppCompatImageView>(R.id.icon_4040).apply {
                setOnClickListener { view ->
                    BralaVioActivity.start(this@Toolbar.context)
                    Analytics2.trackEvent("clicks", mapOf("header" to "report_news"))
                }
                visibility = VISIBLE
            }
        }
    }

    private suspend fun observeLoginState() {
        // If the service or its flow is null, this returns at once. Otherwise it suspends for as
        // long as the flow emits, updating the login item on each value.
        getAuthenticationService(context)?.isLoggedInFlow()?.collect { updateLoginIcon(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.apply {
            lifecycleScope.launch {
                // repeatOnLifecycle cancels the collection when the lifecycle falls below STARTED
                // and restarts it on the next start. Without a lifecycle owner, login state is
                // never observed.
                repeatOnLifecycle(Lifecycle.State.STARTED) { observeLoginState() }
            }
        }
    }

    fun setBackgroundColor(color: String?) {
        // Null leaves the background unchanged. parseColor accepts forms such as "#RRGGBB" and
        // throws IllegalArgumentException for text it cannot parse.
        color?.let { setBackgroundColor(Color.parseColor(it)) }
    }

    fun setBackgroundImage(imageUrl: String?) {
        imageUrl?.let {
            Glide.with(this)
                .asBitmap()
                .load(it)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(source: Bitmap, transition: Transition<in Bitmap>?) {
                        // The bitmap replaces the whole background drawable. onLoadCleared leaves
                        // that background in place.
                        background = BitmapDrawable(resources, source)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    // Callback that shows the loaded logo bitmap in the toolbar.
    private class LogoImageTarget(private val view: ImageView, private val toolbar: Toolbar) : CustomTarget<Bitmap>() {
        override fun onResourceReady(source: Bitmap, transition: Transition<in Bitmap>?) {
            view.setImageDrawable(BitmapDrawable(toolbar.resources, source))
            // The logo becomes visible only when the bitmap arrives. Until then, and if the load
            // fails, the previous header state stays.
            toolbar.setLogoShown(true)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    fun setLogo(imageUrl: String?) {
        imageUrl?.let {
            // requireViewById throws if brand_logo is not in this view's hierarchy.
            val logoView = requireViewById<ImageView>(R.id.brand_logo)
            Glide.with(logoView)
                .asBitmap()
                .load(it)
                .into(LogoImageTarget(logoView, this))
        }
    }

    fun setRegionTitle(title: String) {
        // This call shows section_name and hides region_container. The final line of this method
        // reveals region_container again.
        setLogoShown(false)
        requireViewById<AppCompatTextView>(R.id.region_name).apply { text = title }
        applyRegionBackground()
        clearNavigationIcon()
        requireViewById<LinearLayoutCompat>(R.id.edit_region_container).setOnClickListener { view ->
            Navigation.findNavController(this).navigate(RegionTabDirections.actionRegionTabToRegionPicker())
        }
        requireViewById<View>(R.id.region_container).visibility = VISIBLE
    }

    override fun setTitle(title: CharSequence?) {
        // Passing null clears the built-in title, so the text appears only in section_name.
        super.setTitle(null)
        setLogoShown(false)
        requireViewById<AppCompatTextView>(R.id.section_name).apply {
            text = title
            visibility = VISIBLE
        }
    }

    // UI helpers
    private fun setLogoShown(shown: Boolean) {
        requireViewById<View>(R.id.brand_logo).visibility = if (shown) VISIBLE else GONE
        requireViewById<View>(R.id.section_name).visibility = if (shown) GONE else VISIBLE
        requireViewById<View>(R.id.region_container).visibility = GONE
    }

    private fun applyRegionBackground() {
        // This resolves to View's Int overload, not the String one above.
        setBackgroundColor(resources.getColor(R.color.regionPrimaryColor, context.theme))
    }

    private fun clearNavigationIcon() {
        navigationIcon = null
    }

    private fun updateLoginIcon(isLoggedIn: Boolean) {
        val loginItem = menu?.findItem(R.id.menu_login_icon)
        // The login item shows only while the user is logged out.
        loginItem?.isVisible = !isLoggedIn
    }

    private fun showLoginPrompt() { AuthenticationService.startLoginActivity(context) }

    private fun trackClick(label: String) {
        Analytics2.trackEvent("clicks", mapOf("header" to label))
    }
}
