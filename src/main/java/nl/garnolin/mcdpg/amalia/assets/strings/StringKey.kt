/*
 * Names each text that the modules can ask a StringProvider for, as one sealed hierarchy. Plain
 * nested objects only group keys and are not keys themselves. The leaves that implement StringKey
 * are data objects for fixed texts and data classes for texts with values to insert. Because the
 * interface is sealed, a when over StringKey with no else branch must list every leaf, so adding a
 * key breaks each such when until it handles the new key.
 */
package nl.garnolin.mcdpg.amalia.assets.strings

/**
 * The keys of the texts that the Amalia modules show; a [StringProvider] gives the text of each.
 */
sealed interface StringKey {
    /**
     * Texts shared across features: error messages, button labels and content descriptions.
     */
    object Common {
        /**
         * As data objects, these keys have a stable equals and a toString that is their simple
         * name, so they work as map keys and log readably.
         */
        object Error {
            data object Generic : StringKey
            data object NetworkLong : StringKey
            data object NetworkShort : StringKey
            data object AudioEpisodePlayback : StringKey
            data object VideoNotFound : StringKey
            data object Geoblock : StringKey
        }
        /**
         * Days to Seconds are fixed labels that carry no count, unlike the Live.Within keys
         * further down.
         */
        object Label {
            data object Retry : StringKey
            data object GoBack : StringKey
            data object Confirm : StringKey
            data object Disabled : StringKey
            data object Understood : StringKey
            data object Days : StringKey
            data object Hours : StringKey
            data object Minutes : StringKey
            data object Seconds : StringKey
        }
        object ContentDescription {
            data object Back : StringKey
            data object Share : StringKey
            data object Close : StringKey
            data object Drag : StringKey
            data object Favourite : StringKey
            data object Feedback : StringKey
            data object Follow : StringKey
            data object Options : StringKey
            data object Play : StringKey
            data object Pause : StringKey
            data object Reload : StringKey
            data object Premium : StringKey
            data object Watch : StringKey
            data object OpenQueue : StringKey
            /**
             * These Add and Remove are distinct types from Media.Audio.Bookmark's Add and Remove:
             * they have the same simple names, so each needs its own text and a qualified
             * reference.
             */
            object Bookmark {
                data object Add : StringKey
                data object Remove : StringKey
            }
        }
    }
    /**
     * Keys for audio, video and game playback and their embeds.
     */
    object Media {
        object Audio {
            object Bookmark {
                data object Add : StringKey
                data object Remove : StringKey
            }
            object Queue {
                data object CurrentPlaying : StringKey
                data object UpNext : StringKey
            }
            object Embed {
                object Article {
                    data object Error : StringKey
                    data object Start : StringKey
                }
                object Podcast {
                    data object Description : StringKey
                    data object Episodes : StringKey
                    data object Error : StringKey
                    data object Loading : StringKey
                    /**
                     * ErrorCode carries the code to insert; as a data class, ErrorCode("404")
                     * equals any other ErrorCode("404"), so equal codes get the same text.
                     */
                    data class ErrorCode(val code: String) : StringKey
                }
            }
            object Control {
                data object SeekForwards : StringKey
                data object SeekBackwards : StringKey
                data object SkipToPrevious : StringKey
                data object SkipToNext : StringKey
                data object Speed : StringKey
            }
        }
        object Video {
            data object CurrentVideo : StringKey
            data object Live : StringKey
            data object Replay : StringKey
            data object Subtitles : StringKey
            data object UnMute : StringKey
            object Quality {
                data object Title : StringKey
                data object Auto : StringKey
            }
        }
        object Game {
            /**
             * These errors are separate keys from Destination.Game.NotFound and GamePlayer.Error.
             */
            object Error {
                data object NotFound : StringKey
                data object RewardRejected : StringKey
            }
            data object Close : StringKey
            data object PrerollLeadingText : StringKey
            data object RewardedAdLeadingText : StringKey
            data object ConfirmExitGame : StringKey
            data object LegacyCompletedSuccessTitle : StringKey
            data object LegacyCompletedSuccessSubtitle : StringKey
        }
        object Playback {
            object Error {
                data object MediasessionTitle : StringKey
                data object MediasessionBody : StringKey
            }
            data object Live : StringKey
            /**
             * Both carry the duration as a ready string; being separate classes,
             * DurationMinutes("5") and RemainingMinutes("5") are different keys.
             */
            data class DurationMinutes(val duration: String) : StringKey
            data class RemainingMinutes(val duration: String) : StringKey
        }
    }
    object Destination {
        object Common {
            object EpisodesCount {
                /**
                 * Unlike the other keys, Singular and Plural here are plain classes: two
                 * Singular(3) instances are not equal and their toString shows no count, so they
                 * cannot match by value as map keys. The number is kept only through count.
                 */
                class Singular(number: Int) : StringKey {
                    val count: Int = number
                }
                /**
                 * Nothing checks the number against the form, so Plural(1) and Singular(7) are
                 * both accepted and the caller picks the form.
                 */
                class Plural(number: Int) : StringKey {
                    val count: Int = number
                }
            }
        }
        object Podcast {
            object Common {
                object Bookmarks {
                    object Empty {
                        data object Title : StringKey
                        data object Body : StringKey
                    }
                }
                object Date {
                    /**
                     * Today and Yesterday here are data objects, while
                     * Destination.Video.Live.Today is a data class with a time, so the two never
                     * clash.
                     */
                    data object Today : StringKey
                    data object Yesterday : StringKey
                }
                object Error {
                    data object DetailNotFound : StringKey
                }
                object Favourites {
                    data object Add : StringKey
                    data object Remove : StringKey
                }
                data object OptionAddBookmark : StringKey
                data object OptionRemoveBookmark : StringKey
                data object OptionOpenPodcast : StringKey
                data object OptionResetProgress : StringKey
                data object OptionShareEpisode : StringKey
                data object Play : StringKey
                data object ShowMore : StringKey
                /**
                 * Both take text to insert rather than numbers, so any formatting is done before
                 * the key is built.
                 */
                data class EpisodeNumber(val episode: String) : StringKey
                data class Duration(val durationMin: String) : StringKey
            }
            object Home {
                data object Favourites : StringKey
                data object FavouritesInstruction : StringKey
                data object MyList : StringKey
                data object HeroOpenSeries : StringKey
            }
        }
        object Video {
            object Error {
                data object ShowNotFound : StringKey
                data object PlaylistNotFound : StringKey
                data object PageNotFound : StringKey
            }
            object Home {
                data object FavouriteShows : StringKey
                object FeedbackDialog {
                    data object Title : StringKey
                    data object Body : StringKey
                    data object Cta : StringKey
                }
            }
            object LiveSport {
                data object UpcomingEvent : StringKey
            }
            /**
             * Each live state is its own key carrying the parts to insert: Upcoming takes the date
             * and the time apart, and the others take a single string.
             */
            object Live {
                data class Active(val time: String) : StringKey
                data class Past(val dateTime: String) : StringKey
                data class Today(val time: String) : StringKey
                data class Tomorrow(val time: String) : StringKey
                data class Upcoming(val date: String, val time: String) : StringKey
                /**
                 * The singular or plural form comes from the chosen class, not from the Int it
                 * carries: a caller with 5 minutes would build Plural(5), but nothing stops
                 * Singular(5).
                 */
                object WithinMinutes {
                    data class Singular(val minute: Int) : StringKey
                    data class Plural(val minutes: Int) : StringKey
                }
                /**
                 * Four classes cover the combinations of singular and plural hour and minute, and
                 * two more cover an hour count alone; for example, 2 hours 1 minute fits
                 * PluralHourSingularMinute(2, 1).
                 */
                object WithinHours {
                    data class PluralHourPluralMinute(val hours: Int, val minutes: Int) : StringKey
                    data class PluralHourSingularMinute(val hours: Int, val minute: Int) : StringKey
                    data class SingularHourPluralMinute(val hour: Int, val minutes: Int) : StringKey
                    data class SingularHourSingularMinute(val hour: Int, val minute: Int) : StringKey
                    data class PluralHour(val hours: Int) : StringKey
                    data class SingularHour(val hour: Int) : StringKey
                }
            }
        }
        /**
         * Keys for the game screens: headers, cards, home tabs, feedback, results, progress and
         * dialogs.
         */
        object Game {
            data object RecentlyPlayedHeader : StringKey
            data object PlaylistsHeader : StringKey
            data object PlayGameCta : StringKey
            data object ContinueGameCta : StringKey
            data object PausedSubtitle : StringKey
            data object CompletedSubtitle : StringKey
            data object NotPlayedYetSubtitle : StringKey
            data object NotFound : StringKey
            data object SeeAllBundle : StringKey
            object Home {
                object Today {
                    data object ExploreAnnouncementTitle : StringKey
                    data object ExploreAnnouncementMessage : StringKey
                    data object ExploreAnnouncementCta : StringKey
                    data object ExploreCta : StringKey
                }
                data object TabToday : StringKey
                data object TabExplore : StringKey
            }
            object Feedback {
                data object IconContentDescription : StringKey
                data object RequestTitle : StringKey
                data object RequestMessage : StringKey
                data object RequestCta : StringKey
            }
            /**
             * Result and Progress hold the same shapes but are separate types, so Result.Rank("1")
             * never equals Progress.Rank("1") and each can have its own text.
             */
            object Result {
                data class Rank(val rank: String) : StringKey
                /**
                 * The time comes already formatted as minutes and seconds; the key does no
                 * conversion.
                 */
                data class TimeInMMSS(val mmss: String) : StringKey
                object Attempts {
                    data class Singular(val attempt: Int) : StringKey
                    data class Plural(val attempts: Int) : StringKey
                }
                object Points {
                    data class Singular(val point: Int) : StringKey
                    data class Plural(val points: Int) : StringKey
                }
            }
            object Progress {
                data class Rank(val rank: String) : StringKey
                data class TimeInMMSS(val mmss: String) : StringKey
                object Attempts {
                    data class Singular(val attempt: Int) : StringKey
                    data class Plural(val attempts: Int) : StringKey
                }
                object Points {
                    data class Singular(val point: Int) : StringKey
                    data class Plural(val points: Int) : StringKey
                }
            }
            object Push {
                data object SubscribedDialogTitle : StringKey
                data object SubscribedDialogMessage : StringKey
                data object SubscribedDialogClose : StringKey
            }
            object DynamicTouchPoint {
                data object AllGamesCta : StringKey
            }
            object GameStuckDialog {
                data object Title : StringKey
                data object Message : StringKey
                data object StopAsking : StringKey
                data object Report : StringKey
                data object ReportConfirmation : StringKey
            }
            object CoachMark {
                object SubscribeGamePush {
                    data object Title : StringKey
                    data object Description : StringKey
                }
            }
        }
    }
    /**
     * Keys for the car media screens: metadata, tabs, headers and errors.
     */
    object Car {
        object MediaMetadata {
            data object NewEpisodes : StringKey
            data object Episodes : StringKey
            data object RadioAdbreak : StringKey
        }
        object Tab {
            data object RecentlyPlayed : StringKey
            data object Home : StringKey
            data object Radio : StringKey
        }
        object Header {
            data object Featured : StringKey
            data object Podcasts : StringKey
        }
        object Error {
            data object Default : StringKey
            data object Network : StringKey
        }
    }
    /**
     * GamePlayer.Error.ErrorCode and Media.Audio.Embed.Podcast.ErrorCode are different types, so
     * the same code string gives two distinct keys.
     */
    object GamePlayer {
        object Error {
            data object Title : StringKey
            data object NetworkMessage : StringKey
            data object Retry : StringKey
            data class ErrorCode(val code: String) : StringKey
        }
    }
}
