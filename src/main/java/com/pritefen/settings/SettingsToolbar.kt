/*
 * Toolbar that draws its title in a child text view instead of the built-in title, and sets a
 * fixed navigation icon resolved with the current theme.
 */
package com.pritefen.settings

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import be.pellatix.android.news.mobile7sur7.R

class SettingsToolbar(context: Context, attrs: AttributeSet) : Toolbar(context, attrs) {

    fun applyNavigationIcon() {
        setNavigationIcon(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.navigation_icon_regular,
                context.theme
            )
        )
    }

    override fun setTitle(title: CharSequence?) {
        // Clearing the built-in title avoids showing it twice; requireViewById throws if
        // setting_title is missing.
        super.setTitle(null)
        requireViewById<AppCompatTextView>(
            R.id.setting_title
        ).text = title
    }
}
