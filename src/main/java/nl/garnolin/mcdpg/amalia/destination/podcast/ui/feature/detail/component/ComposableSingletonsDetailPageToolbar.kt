/*
 * Holds three reusable lambdas that are built once when the object is first accessed. Two draw a
 * back arrow with a localized description, and the third renders DetailPageToolbar with sample
 * inputs.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.previewShareInfo

// Shared composable lambdas used by DetailPageToolbar: back icons and the preview.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$DetailPageToolbarKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1646320134,
            false,
            @Composable {
                // Uses the auto-mirrored arrow, which flips horizontally in right-to-left layouts.
                // The description is resolved through provideString when the icon composes.
                Icon(
                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                )
            },
        ) as (Composer, Int) -> Unit

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -1134974834,
            false,
            @Composable {
                // This is the same as lambda-1 but with the non-mirrored arrow, which points the
                // same way whatever the layout direction.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                )
            },
        ) as (Composer, Int) -> Unit

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            -813990709,
            false,
            @Composable {
                // Passes a drawable resource id as the cover image and the shared
                // previewShareInfo. Both callbacks are no-ops, so taps have no effect.
                DetailPageToolbar(
                    coverImageUrl = R.drawable.img_placeholder,
                    shareInfo = previewShareInfo,
                    onAction = {},
                    onBackPress = {},
                )
            },
        ) as (Composer, Int) -> Unit
}
