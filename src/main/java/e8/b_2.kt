package e8

import androidx.customview.widget.Openable
import androidx.navigation.NavGraph
import androidx.navigation.ui.AppBarConfiguration

/**
 * AppBarConfiguration of androidx.navigation.ui under its obfuscated name: a_2 starts its builder,
 * b_3 is its fallback navigate-up listener.
 */
object b_2 {

    fun a_2(navGraph: NavGraph): Builder = Builder(AppBarConfiguration.Builder(navGraph))

    class Builder(private val builder: AppBarConfiguration.Builder) {
        fun c(openableLayout: Openable?): Builder = apply { builder.setOpenableLayout(openableLayout) }
        fun b(listener: b_3): Builder = apply { builder.setFallbackOnNavigateUpListener(listener) }
        fun a(): AppBarConfiguration = builder.build()
    }

    interface b_3 : AppBarConfiguration.OnNavigateUpListener {
        fun a(): Boolean

        override fun onNavigateUp(): Boolean = a()
    }
}
