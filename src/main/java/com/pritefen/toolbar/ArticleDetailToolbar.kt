/*
 * Inflates a toolbar menu with share, read-later and login items and restyles the bar for premium,
 * regional or regular articles. applyHeaderStyle picks one style. Each style sets the background
 * and status bar colors, tints the items, swaps the login action view and rebinds the click
 * listener. The overridden setTitle puts titles into a section label instead of the built-in
 * title. Share and login visibility are recomputed from login state on attach, in setShareIntent
 * and in updateMenuForLogin. All item clicks go through one listener, which sends analytics and
 * then opens a share chooser, runs the caller's read-later callback or starts the login activity.
 */
package com.pritefen.toolbar

import app.analytics.Analytics2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import app.theme.DarkModeManager
import app.authentication.AuthenticationService
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.extension.isEnabled
import com.pritefen.extension2.appComponent
import features.FeatureFlags
import login.LoginButtonType
import login.loginButtonType
import sharing.ShareAnalytics
import w10.m_2

class ArticleDetailToolbar(
    context: Context,
    attrs: AttributeSet
) : Toolbar(context, attrs) {

    /**
     * Set by setShareIntent and read by the share click handler and updateShareVisibility. It is
     * cleared on detach, so after reattach the share item hides unless isEnabled("disabled") is
     * false.
     */
    private var shareIntent: Intent? = null
    private var readLaterToggle: (() -> Unit)? = null

    init {
        // The menu is inflated only here; later style changes only retint items, swap action views
        // and rebind listeners on the existing items.
        setupMenu()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A missing appComponent counts as logged out.
        updateMenuForLogin(context.appComponent?.isLoggedIn() == true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        shareIntent = null
    }

    @Suppress("DEPRECATION")
    private fun applyStatusBar(
        @ColorRes resourceColor: Int,
        isLightColor: Boolean
    ) {
        (getContext() as? Activity)?.window?.let { window ->
            window.statusBarColor = ContextCompat.getColor(getContext(), resourceColor)
            // true asks for dark status bar icons suited to a light bar; the regular and region
            // styles always pass false.
            WindowCompat.getInsetsController(window, this).isAppearanceLightStatusBars = isLightColor
        }
    }

    private fun startShareChooser() {
        // Does nothing until setShareIntent has supplied an intent; the chooser title comes from
        // the intent's EXTRA_TITLE, which may be null.
        shareIntent?.let {
            context.startActivity(
                Intent.createChooser(
                    it,
                    it.getStringExtra(Intent.EXTRA_TITLE)
                )
            )
        }
    }

    private fun hideReadLaterIfDisabled() {
        with(FeatureFlags) {
            // Read-later stays visible when FEATURE_READ_LATER_WITH_LOGIN is "disabled" or
            // FEATURE_READ_LATER is "enabled"; otherwise it is hidden.
            if (!hasValue("FEATURE_READ_LATER_WITH_LOGIN", "disabled") &&
                !hasValue("FEATURE_READ_LATER", "enabled")
            ) {
                menu.findItem(R.id.menu_read_later).isVisible =
                    false
            }
        }
    }

    fun applyHeaderStyle(
        isRegioPage: Boolean,
        isPremiumArticle: Boolean,
        title: String?
    ) {
        // Premium wins, so a regional page with a premium article gets the premium style.
        when {
            isPremiumArticle -> applyPremiumStyle()
            isRegioPage -> applyRegionStyle(title)
            else -> applyRegularStyle()
        }
    }

    private fun applyRegionStyle(title: String?) {
        // Regular icons must come first because they make the brand logo visible, and a non-blank
        // title then has to hide it again through setTitle.
        applyRegularIcons()
        setBackgroundColor(
            resources.getColor(
                R.color.regionPrimaryColor,
                context.theme
            )
        )
        applyStatusBar(R.color.regionPrimaryColor, false)
        // A null or blank title keeps the brand logo; any other title goes into the section label
        // in its place.
        if (title.isNullOrBlank()) {
            setBrandLogoVisible(true)
        } else {
            setTitle(title)
        }
    }

    private fun applyRegularStyle() {
        setBackgroundColor(resources.getColor(R.color.headerColor, context.theme))
        applyStatusBar(R.color.headerColor, false)
        applyRegularIcons()
    }

    private fun applyRegularIcons() {
        setNavigationIcon(ResourcesCompat.getDrawable(resources, R.drawable.navigation_icon_regular, context.theme))
        setTitleTextColor(resources.getColor(R.color.primaryTitleColor, context.theme))
        requireViewById<AppCompatTextView>(R.id.section_name).setTextColor(
            resources.getColor(R.color.primaryTitleColor, context.theme)
        )
        tintMenuItem(menu?.findItem(R.id.menu_read_later), R.color.primaryTitleColor)
        tintMenuItem(menu?.findItem(R.id.menu_share_icon), R.color.primaryTitleColor)
        updateLoginButton(
            iconColor = R.color.primaryTitleColor,
            icon = R.drawable.ic_login_cross_light,
            actionView = R.layout.menu_login_button_layout
        )
        // Rebinding is needed because updateLoginButton may have inflated a new action view that
        // has no click listener yet.
        setupMenuListeners()
        setPremiumIndicatorVisible(false)
        setBrandLogoVisible(true)
    }

    private fun applyPremiumStyle() {
        setNavigationIcon(ResourcesCompat.getDrawable(resources, R.drawable.navigation_icon_premium, context.theme))
        setBackgroundColor(
            resources.getColor(
                R.color.premiumHeaderBackground,
                context.theme
            )
        )
        applyStatusBar(
            R.color.premiumHeaderBackground,
            resources.getBoolean(R.bool.light_status_bar_for_premium)
        )
        // Goes through the overridden setTitle, which hides the brand logo and shows the section
        // label with no text.
        title = null
        setTitleTextColor(resources.getColor(R.color.premiumHeaderTitle, context.theme))
        requireViewById<AppCompatTextView>(R.id.section_name).setTextColor(
            resources.getColor(R.color.premiumHeaderTitle, context.theme)
        )
        tintMenuItem(menu?.findItem(R.id.menu_read_later), R.color.premiumHeaderIcons)
        tintMenuItem(menu?.findItem(R.id.menu_share_icon), R.color.premiumHeaderIcons)

        // In profile-icon mode the light cross is used in dark mode and the dark cross otherwise.
        updateLoginButton(
            iconColor = R.color.premiumHeaderIcons,
            icon = if (DarkModeManager.isDarkModeActive()) R.drawable.ic_login_cross_light
            else R.drawable.ic_login_cross_dark,
            actionView = R.layout.menu_login_button_layout_premium
        )
        // Same rebinding need as in the regular style, for the premium action view just inflated.
        setupMenuListeners()
        setBrandLogoVisible(false)
        setPremiumIndicatorVisible(true)
    }

    private fun updateLoginButton(
        @ColorRes iconColor: Int,
        @DrawableRes icon: Int,
        @LayoutRes actionView: Int
    ) {
        // In profile-icon mode the item shows a plain icon with no action view. Otherwise an
        // existing action view is replaced by the style's layout and the item is tinted, while an
        // item without one keeps none.
        val isUserProfileIconVisible =
            loginButtonType(FeatureFlags) == LoginButtonType.PROFILE_ICON
        val loginIcon = menu?.findItem(R.id.menu_login_icon)
        loginIcon?.let {
            if (isUserProfileIconVisible) {
                it.setActionView(null)
                it.setIcon(icon)
            } else {
                if (it.actionView != null) it.setActionView(actionView)
                tintMenuItem(it, iconColor)
            }
        }
    }

    private fun setBrandLogoVisible(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.brand_logo)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    private fun setPremiumIndicatorVisible(visible: Boolean) {
        findViewById<View>(R.id.premium_indication)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setShareIntent(intent: Intent) {
        this.shareIntent = intent
        menu?.findItem(R.id.menu_share_icon)?.intent = intent
        // Share visibility depends on shareIntent, so it is recomputed as soon as an intent
        // arrives.
        updateShareVisibility(getContext().appComponent?.isLoggedIn() == true)
    }

    fun setReadLaterIcon(savedForReadLater: Boolean) {
        val icon = if (savedForReadLater)
            R.drawable.ic_read_later_filled
        else R.drawable.ic_read_later
        menu?.findItem(R.id.menu_read_later)?.setIcon(ResourcesCompat.getDrawable(resources, icon, context.theme))
    }

    fun setOnReadLaterTapListener(toggleReadLater: () -> Unit) {
        // Only the latest callback is kept; taps before one is set do nothing.
        readLaterToggle = toggleReadLater
    }

    fun updateMenuForLogin(isLoggedIn: Boolean) {
        updateLoginVisibility(isLoggedIn)
        updateShareVisibility(isLoggedIn)
    }

    private fun setupMenu() {
        inflateMenu()
    }

    private fun updateShareVisibility(isLoggedIn: Boolean) {
        // The share item shows whenever isEnabled("disabled") is false; otherwise it shows only
        // for a logged-in user with a share intent set.
        menu?.findItem(R.id.menu_share_icon)?.isVisible =
            !isEnabled("disabled") || (isLoggedIn && shareIntent != null)
    }

    private fun inflateMenu() {
        inflateMenu(R.menu.toolbar_menu_article)
        setupMenuListeners()
        hideReadLaterIfDisabled()
    }

    private fun setupMenuListeners() {
        val listener = Toolbar.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_share_icon -> {
                    // A missing intent or EXTRA_TEXT gives an empty string, so tracking still
                    // runs.
                    val shareText = shareIntent?.getStringExtra(Intent.EXTRA_TEXT)?.let {
                        m_2.T0(
                            it,
                            "\n\n",
                            null,
                            2,
                            null
                        )
                    }.orEmpty()
                    // Analytics is sent before the chooser opens, even when no intent is set and
                    // startShareChooser does nothing.
                    ShareAnalytics.trackShare("top share icon", shareText)
                    startShareChooser()
                    true
                }

                R.id.menu_read_later -> {
                    trackClick("read_later")
                    invokeReadLaterTap()
                    true
                }

                R.id.menu_login_icon -> {
                    trackClick("loginButton")
                    showLoginDialog()
                    true
                }

                else -> false
            }
        }

        // Clicks on a menu item's custom action view do not reach the menu item listener, so the
        // action view forwards them to the same listener.
        val loginItem = menu.findItem(R.id.menu_login_icon)
        loginItem?.actionView?.setOnClickListener {
            listener.onMenuItemClick(loginItem)
        }

        setOnMenuItemClickListener(listener)
    }

    private fun invokeReadLaterTap() = readLaterToggle?.invoke()

    private fun updateLoginVisibility(isLoggedIn: Boolean) {
        // The login item shows only when isEnabled("disabled") is true and the user is logged out;
        // in that case a logged-in user with a share intent sees share instead.
        menu?.findItem(R.id.menu_login_icon)?.isVisible =
            isEnabled("disabled") && !isLoggedIn
    }

    private fun showLoginDialog() {
        AuthenticationService.startLoginActivity(context)
    }

    private fun trackClick(headerName: String) {
        Analytics2.trackEvent(
            "clicks",
            mapOf(
                "header" to headerName
            )
        )
    }

    @Suppress("DEPRECATION")
    private fun tintMenuItem(menuItem: MenuItem?, @ColorRes targetColor: Int) {
        menuItem?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and above tint through the item. Older versions mutate the drawable
                // first, so the tint does not spread to other drawables loaded from the same
                // resource.
                menuItem.iconTintList = resources.getColorStateList(targetColor, context.theme)
            } else {
                val drawable = menuItem.icon?.apply { mutate() }
                drawable?.setTint(resources.getColor(targetColor, context.theme))
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        // The built-in title is always cleared. The text goes to the section_name label, which
        // becomes visible even for a null title, and the brand logo is hidden.
        super.setTitle(null)
        setBrandLogoVisible(false)
        requireViewById<AppCompatTextView>(R.id.section_name).apply {
            text = title
            visibility = View.VISIBLE
        }
    }
}
