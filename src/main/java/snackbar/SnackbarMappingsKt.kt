/*
 * Maps events to snackbar content in two steps. Platform messages become a SnackbarMessageType,
 * and each type then becomes a SnackbarMessage holding a string resource and an optional deeplink.
 * For StatusSuccess and StatusWarning, the wording depends on the listen-later flag, which is read
 * again each time a message is mapped.
 */
package snackbar

import androidx.annotation.StringRes
import be.pellatix.android.news.mobile7sur7.R
import features.FeatureFlags
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import snackbar.SnackbarMessageType.Actionable
import snackbar.SnackbarMessageType.Plain
import snackbar.SnackbarMessageType.Status2

/**
 * Prepends the fixed site origin with no separator or encoding, so the argument must start with a
 * slash, as "/detail/lees-later" does.
 */
private fun absoluteUrl(relativeDeeplink: String): String = "https://www.news-site.example$relativeDeeplink"

/**
 * With the flag on this returns the article-save text, and otherwise the read-later text.
 */
@StringRes
private fun getListenLaterAddedRes(): Int =
    if (isListenLaterEnabled()) R.string.toast_message_article_save else R.string.added_read_later


@StringRes
private fun getListenLaterRemovedRes(): Int =
    if (isListenLaterEnabled()) R.string.toast_message_article_delete else R.string.removed_read_later

/**
 * The flag is fetched from FeatureFlags on every call and is not cached here.
 */
private fun isListenLaterEnabled(): Boolean = FeatureFlags.getFlag("FEATURE_LISTEN_LATER", "disabled")

/**
 * The when has no else branch, so a new SnackbarMessageType subtype needs its own branch here.
 * Only StatusSuccess and StatusInfo carry a deeplink, and every other type leaves it null.
 */
internal fun SnackbarMessageType.toSnackbarMessage(): SnackbarMessage = when (this) {
    // Status2
    is SnackbarMessageType.Status2.StatusSuccess -> SnackbarMessage(
        stringRes = getListenLaterAddedRes(),
        deeplink = absoluteUrl("/detail/lees-later")
    )
    is SnackbarMessageType.Status2.StatusWarning -> SnackbarMessage(
        stringRes = getListenLaterRemovedRes()
    )
    is SnackbarMessageType.Status2.StatusInfo -> SnackbarMessage(
        stringRes = R.string.toast_message_podcast_save,
        deeplink = absoluteUrl("/detail/luister-later")
    )
    is SnackbarMessageType.Status2.StatusError -> SnackbarMessage(
        stringRes = R.string.toast_message_podcast_delete
    )

    // Actionable
    // Persistent.
    is SnackbarMessageType.Actionable.Persistent.PersistentRetry -> SnackbarMessage(R.string.toast_message_favourite_video_show_added)
    is SnackbarMessageType.Actionable.Persistent.PersistentDismiss -> SnackbarMessage(R.string.toast_message_favourite_video_show_removed)
    // Undoable
    is SnackbarMessageType.Actionable.Undoable.UndoRetry -> SnackbarMessage(R.string.toast_message_favourite_podcast_series_added)
    is SnackbarMessageType.Actionable.Undoable.UndoDismiss -> SnackbarMessage(R.string.toast_message_favourite_podcast_series_removed)

    // Custom
    is SnackbarMessageType.Custom.CustomWithAction.CustomActionPrimary -> SnackbarMessage(R.string.toast_message_push_subscription_series_added)
    is SnackbarMessageType.Custom.CustomWithAction.CustomActionSecondary -> SnackbarMessage(R.string.toast_message_push_subscription_series_removed)

    // My list
    is SnackbarMessageType.ReadLater.ArticleRemoved -> SnackbarMessage(R.string.read_later_article_removed)

    // Plain
    is SnackbarMessageType.Plain -> SnackbarMessage(R.string.toast_message_error)
}

/**
 * Several messages collapse onto one type. For example, PushSubscription.Series.Added resolves to
 * UndoRetry and so shows the same text as Favourite.Series.Added. All three podcast bookmark
 * failures become Plain, which shows the generic error string.
 */
fun MCDPGPlatformMessage.toMessageType(): SnackbarMessageType = when (this) {
    is MCDPGPlatformMessage.PodcastBookmark.AddSuccess -> Status2.StatusInfo
    is MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess -> Status2.StatusError
    is MCDPGPlatformMessage.PodcastBookmark.LoadFailure,
    is MCDPGPlatformMessage.PodcastBookmark.AddFailure,
    is MCDPGPlatformMessage.PodcastBookmark.RemoveFailure -> Plain

    is MCDPGPlatformMessage.Favourite.Show.Added ->
        Actionable.Persistent.PersistentRetry

    is MCDPGPlatformMessage.Favourite.Show.Removed ->
        Actionable.Persistent.PersistentDismiss

    is MCDPGPlatformMessage.Favourite.Series.Added ->
        Actionable.Undoable.UndoRetry

    is MCDPGPlatformMessage.Favourite.Series.Removed ->
        Actionable.Undoable.UndoDismiss

    is MCDPGPlatformMessage.PushSubscription.Series.Added ->
        Actionable.Undoable.UndoRetry

    is MCDPGPlatformMessage.PushSubscription.Series.Removed ->
        Actionable.Undoable.UndoDismiss
}
