/*
 * Builds the screen transition for the navigation host: each navigation action slides the new
 * screen in and the old one out horizontally, with Pop going right and any other action going
 * left. Both halves use the same direction and a default tween, so the entering and leaving
 * screens move together.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import dev.olshevski.navigation.reimagined.NavAction
import dev.olshevski.navigation.reimagined.NavTransitionScope
import dev.olshevski.navigation.reimagined.NavTransitionSpec as TransitionSpec

/**
 * NavTransitionSpec used for defining the transition for screens.
 */
internal object NavTransitionSpec {

    fun <T> get(): TransitionSpec<T> = object : TransitionSpec<T> {
        override fun NavTransitionScope.getContentTransform(
            action: NavAction,
            from: T,
            to: T
        ): ContentTransform {
            // Only Pop reverses direction, so going back looks like returning to the previous
            // screen.
            val direction = when (action) {
                NavAction.Pop -> AnimatedContentTransitionScope.SlideDirection.Right
                else -> AnimatedContentTransitionScope.SlideDirection.Left
            }

            return slideIntoContainer(
                towards = direction,
                animationSpec = tween()
            ) togetherWith slideOutOfContainer(
                towards = direction,
                animationSpec = tween()
            )
        }
    }
}
