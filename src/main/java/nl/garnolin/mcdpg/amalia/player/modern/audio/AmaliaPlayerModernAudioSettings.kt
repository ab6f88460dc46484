package nl.garnolin.mcdpg.amalia.player.modern.audio

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Settings for the audio module.
 *
 * @property mediaNotificationIcon The icon to use for the media notification.
 * @property mediaNotificationRewindIcon The icon to use for the rewind action button.
 * @property mediaNotificationForwardIcon The icon to use for the forward action button.
 */
public class AmaliaPlayerModernAudioSettings internal constructor(
    public val mediaNotificationIcon: Int,
    public val mediaNotificationRewindIcon: Int,
    public val mediaNotificationForwardIcon: Int,
) : AmaliaModuleSettings {

    /**
     * Builder for [AmaliaPlayerModernAudioSettings].
     */
    @AmaliaModuleDsl
    public class Builder internal constructor() {

        /**
         * The icon to use for the media notification.
         */
        public var mediaNotificationIcon: Int = R.drawable.mcdpg_ic_notification_icon

        /**
         * The icon to use for the rewind action button.
         */
        public var mediaNotificationRewindIcon: Int = R.drawable.mcdpg_media_notification_rewind

        /**
         * The icon to use for the forward action button.
         */
        public var mediaNotificationForwardIcon: Int = R.drawable.mcdpg_media_notification_forward

        /**
         * Copies the three current icon ids into the settings. They are plain Ints, so later
         * changes to the Builder never alter settings already built. Any id is passed through as
         * given, and icons the caller never set keep the library's default notification drawables.
         */
        public fun build(): AmaliaPlayerModernAudioSettings {
            return AmaliaPlayerModernAudioSettings(
                mediaNotificationIcon,
                mediaNotificationRewindIcon,
                mediaNotificationForwardIcon,
            )
        }
    }
}
