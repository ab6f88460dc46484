/*
 * Fixed snackbar content for a detail that cannot be found: a go-back action, no dismiss button
 * and indefinite duration.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals

import androidx.compose.material3.SnackbarDuration

/**
 * Snackbar values for the case when an entity cannot be found.
 */
class NotFoundSnackbarVisuals(stringProvider: StringProvider) : AmaliaSnackbarVisuals {

    override val withDismissAction: Boolean = false
    override val actionType = AmaliaSnackbarVisuals.ActionType.Abort
    /**
     * Both strings are looked up once, when the instance is built.
     */
    override val actionLabel = stringProvider.getString(StringKey.Common.Label.GoBack)
    override val message = stringProvider.getString(StringKey.Destination.Podcast.Common.Error.DetailNotFound)
    /**
     * With no dismiss action, the Abort action is the snackbar's own way to leave it.
     */
    override val duration = SnackbarDuration.Indefinite
}
