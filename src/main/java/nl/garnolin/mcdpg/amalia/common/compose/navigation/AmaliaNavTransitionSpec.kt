/*
 * Builds a navigation transition spec for the reimagined navigation library in which screens slide
 * horizontally. Each call to get returns a new NavTransitionSpec, so any destination type T can
 * use it. The entering and exiting slides share the same offset animation spec, which defaults to
 * a tween.
 */
package nl.garnolin.mcdpg.amalia.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import dev.olshevski.navigation.reimagined.NavAction
import dev.olshevski.navigation.reimagined.NavTransitionScope
import dev.olshevski.navigation.reimagined.NavTransitionSpec

object AmaliaNavTransitionSpec {

    fun <T> get(animationSpec: FiniteAnimationSpec<IntOffset> = tween()) = object : NavTransitionSpec<T> {
        override fun NavTransitionScope.getContentTransform(action: NavAction, from: T, to: T): ContentTransform {
            // Any action other than Pop slides content toward the left, and Pop slides it toward
            // the right, so going back mirrors going forward.
            val direction = if (action == NavAction.Pop) SlideDirection.Right else SlideDirection.Left
            // Both sides use the same direction and spec, so the old and new screens move together
            // as one strip.
            return (slideIntoContainer(direction, animationSpec) togetherWith slideOutOfContainer(direction, animationSpec))
        }
    }
}
