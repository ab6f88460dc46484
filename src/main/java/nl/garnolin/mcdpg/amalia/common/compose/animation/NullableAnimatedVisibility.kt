package nl.garnolin.mcdpg.amalia.common.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.node.Ref

@Suppress("unused")
@Composable
public fun <T> NullableAnimatedVisibility(
    value: T?,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    content: @Composable() (T) -> Unit,
) {
    // On an exit animation we don't have a value for value.
    // So we cache the value, and set new value if we have an actual value.
    // This way, the last known value is used.
    val cachedValue = remember { Ref<T>() }
    // A null value never overwrites the cache, so content keeps its last non-null value while the
    // exit animation plays.
    cachedValue.value = value ?: cachedValue.value

    AnimatedVisibility(
        visible = value != null,
        enter = enter,
        exit = exit,
    ) {
        // The cache is null only until a first non-null value arrives. Nothing is drawn until
        // then.
        cachedValue.value?.let {
            content(it)
        }
    }
}
