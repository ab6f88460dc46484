/*
 * Maps each StringKey to its Dutch display text through a single exhaustive `when` inside
 * `getString`, and so implements the StringProvider contract for Dutch. Most keys return a fixed
 * literal. Keys that carry data are matched by subtype and have their properties interpolated into
 * the text. The provider keeps no state, so any instance gives the same result for the same key,
 * and calls need no particular order. Singular and plural forms are separate key subtypes, so the
 * caller picks the grammatical number and this class only formats it.
 */
package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * A dutch string provider that handles all [StringKey] values.
 */
class StringProviderNl : StringProvider {

    /**
     * Resolves a key in one step by evaluating the `when` as the return value. There is no lookup
     * table, no fallback and no `else` branch. Because a `when` used as an expression must be
     * exhaustive, the compiler proves that every StringKey case is covered. A new key added to the
     * hierarchy without a branch here stops the build instead of failing at runtime.
     */
    override fun getString(key: StringKey): String {
        // Branches are tried top to bottom and the first match wins. Bare branches compare the key
        // for equality with a single instance. `is` branches match any instance of a parameterized
        // subtype and smart-cast `key`, so its fields such as `code` or `count` can be read inside
        // the string template.
        return when (key) {
            StringKey.Common.Error.Generic -> "Er ging iets mis, probeer het later opnieuw."
            // NetworkLong and NetworkShort are two independent wordings of a connectivity problem.
            // Callers choose one by key, and changing one does not affect the other.
            StringKey.Common.Error.NetworkLong -> "Helaas, het lijkt erop dat er verbindingsproblemen zijn. Probeer het later opnieuw, of via een andere internetverbinding."
            StringKey.Common.Error.NetworkShort -> "Je hebt geen internetverbinding. Controleer je verbinding en probeer het opnieuw."
            StringKey.Common.Error.AudioEpisodePlayback -> "Helaas, we kunnen de aflevering op dit moment niet afspelen. Kom later terug om het opnieuw te proberen."
            StringKey.Common.Error.VideoNotFound -> "Deze video is niet (meer) beschikbaar"
            StringKey.Common.Error.Geoblock -> "Helaas, deze video is niet beschikbaar op uw huidige locatie."
            StringKey.Common.Label.Retry -> "Opnieuw"
            StringKey.Common.Label.GoBack -> "Ga terug"
            // Confirm returns "OK" unchanged in Dutch. It is a normal literal branch, not a
            // fallback for unknown keys.
            StringKey.Common.Label.Confirm -> "OK"
            StringKey.Common.Label.Disabled -> "Uitgeschakeld"
            StringKey.Common.Label.Understood -> "Ik begrijp het"
            StringKey.Common.Label.Days -> "Dagen"
            StringKey.Common.Label.Hours -> "Uren"
            StringKey.Common.Label.Minutes -> "Minuten"
            StringKey.Common.Label.Seconds -> "Seconden"
            // These entries are short labels for icons and actions. Several of them repeat text
            // used by other keys, such as "Sluiten" for Close and "Afspelen" for Play. Each key
            // keeps its own literal, so the copies can be edited separately.
            StringKey.Common.ContentDescription.Back -> "Vorige"
            StringKey.Common.ContentDescription.Share -> "Delen"
            StringKey.Common.ContentDescription.Close -> "Sluiten"
            StringKey.Common.ContentDescription.Drag -> "Slepen"
            StringKey.Common.ContentDescription.Favourite -> "Favoriet"
            StringKey.Common.ContentDescription.Feedback -> "Feedback"
            StringKey.Common.ContentDescription.Follow -> "Volgen"
            StringKey.Common.ContentDescription.Options -> "Options"
            StringKey.Common.ContentDescription.Play -> "Afspelen"
            StringKey.Common.ContentDescription.Pause -> "Pauzeren"
            StringKey.Common.ContentDescription.Reload -> "Herladen"
            StringKey.Common.ContentDescription.Premium -> "Premium"
            StringKey.Common.ContentDescription.Watch -> "Kijken"
            StringKey.Common.ContentDescription.OpenQueue -> "Afspeellijst openen"
            StringKey.Common.ContentDescription.Bookmark.Add -> "Toevoegen aan bladwijzer"
            StringKey.Common.ContentDescription.Bookmark.Remove -> "Verwijderen uit bladwijzer"
            // The audio bookmark keys use different wording from the generic Bookmark content
            // descriptions above. Add reads as "listen later" and Remove as "saved", so a button
            // can show its current state.
            StringKey.Media.Audio.Bookmark.Add -> "Luister later"
            StringKey.Media.Audio.Bookmark.Remove -> "Bewaard"
            StringKey.Media.Audio.Queue.CurrentPlaying -> "Wordt nu afgespeeld"
            StringKey.Media.Audio.Queue.UpNext -> "Volgende"
            StringKey.Media.Audio.Embed.Article.Error -> "Er is iets fout gegaan..."
            StringKey.Media.Audio.Embed.Article.Start -> "Artikel luisteren"
            StringKey.Media.Audio.Embed.Podcast.Description -> "Over de podcast"
            StringKey.Media.Audio.Embed.Podcast.Episodes -> "Afleveringen"
            StringKey.Media.Audio.Embed.Podcast.Error -> "Helaas, er is iets fout gegaan"
            // The next branch is parameterized: an ErrorCode carrying code 42 gives "Foutcode:
            // 42". The value is inserted through string templating, which calls toString on it,
            // and it is not formatted or validated here.
            StringKey.Media.Audio.Embed.Podcast.Loading -> "Podcast laden..."
            is StringKey.Media.Audio.Embed.Podcast.ErrorCode -> "Foutcode: ${key.code}"
            StringKey.Media.Audio.Control.SeekForwards -> "Vooruit springen"
            StringKey.Media.Audio.Control.SeekBackwards -> "Terug springen"
            StringKey.Media.Audio.Control.SkipToPrevious -> "Ga naar vorige"
            StringKey.Media.Audio.Control.SkipToNext -> "Ga naar volgende"
            StringKey.Media.Audio.Control.Speed -> "Snelheid"
            StringKey.Media.Video.CurrentVideo -> "Aan het kijken"
            // Media.Video.Live and Media.Playback.Live both return "LIVE" but are separate keys.
            // Editing one leaves the other unchanged.
            StringKey.Media.Video.Live -> "LIVE"
            StringKey.Media.Video.Replay -> "Opnieuw afspelen"
            StringKey.Media.Video.Subtitles -> "Ondertiteling"
            StringKey.Media.Video.UnMute -> "Dempen opheffen"
            StringKey.Media.Video.Quality.Title -> "Kwaliteit aanpassen"
            StringKey.Media.Video.Quality.Auto -> "auto"
            StringKey.Media.Game.Error.NotFound -> "We kunnen het spel helaas niet vinden. Mogelijk bestaat deze niet meer."
            StringKey.Media.Game.Error.RewardRejected -> "Probeer later nog eens om een beloning te ontvangen"
            StringKey.Media.Game.Close -> "Sluiten"
            StringKey.Media.Game.PrerollLeadingText -> "Het spel begint na de advertentie"
            StringKey.Media.Game.RewardedAdLeadingText -> "Het spel gaat verder na de advertentie"
            StringKey.Media.Game.ConfirmExitGame -> "Druk nogmaals op terug om het spel af te sluiten"
            StringKey.Media.Game.LegacyCompletedSuccessTitle -> "Goed gedaan!"
            StringKey.Media.Game.LegacyCompletedSuccessSubtitle -> "Gefeliciteerd, je hebt de puzzel opgelost."
            StringKey.Media.Playback.Error.MediasessionTitle -> "Afspelen kan niet worden hervat"
            StringKey.Media.Playback.Error.MediasessionBody -> "Open de app om afspelen te hervatten."
            // The branches below format numbers supplied by the caller. A DurationMinutes with
            // duration 12 gives "12 min", and a RemainingMinutes with 12 gives "Nog 12 min". For
            // EpisodesCount, a Singular with count 1 gives "1 aflevering", and a Plural with count
            // 3 gives "3 afleveringen". Nothing here checks that the count fits the chosen
            // subtype, so a Plural built with 1 still prints "afleveringen".
            StringKey.Media.Playback.Live -> "LIVE"
            is StringKey.Media.Playback.DurationMinutes -> "${key.duration} min"
            is StringKey.Media.Playback.RemainingMinutes -> "Nog ${key.duration} min"
            is StringKey.Destination.Common.EpisodesCount.Singular -> "${key.count} aflevering"
            is StringKey.Destination.Common.EpisodesCount.Plural -> "${key.count} afleveringen"
            StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title -> "Geen bewaarde afleveringen"
            StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body -> "Je favorieten podcast afleveringen sla je op door op dit icoon te klikken"
            StringKey.Destination.Podcast.Common.Date.Today -> "Vandaag"
            StringKey.Destination.Podcast.Common.Date.Yesterday -> "Gisteren"
            StringKey.Destination.Podcast.Common.Error.DetailNotFound -> "We kunnen de podcast helaas niet vinden. Mogelijk bestaat deze niet meer."
            StringKey.Destination.Podcast.Common.Favourites.Add -> "Volgen"
            StringKey.Destination.Podcast.Common.Favourites.Remove -> "Volgend"
            StringKey.Destination.Podcast.Common.OptionAddBookmark -> "Bewaar aflevering"
            StringKey.Destination.Podcast.Common.OptionRemoveBookmark -> "Aflevering niet meer bewaren"
            StringKey.Destination.Podcast.Common.OptionOpenPodcast -> "Naar de podcast"
            StringKey.Destination.Podcast.Common.OptionResetProgress -> "Verwijderen uit deze lijst"
            StringKey.Destination.Podcast.Common.OptionShareEpisode -> "Aflevering delen"
            StringKey.Destination.Podcast.Common.Play -> "Afspelen"
            // The next two branches prefix or suffix a caller value. An EpisodeNumber with episode
            // 5 gives "Afl. 5", and a Duration with durationMin 30 gives "30 min".
            StringKey.Destination.Podcast.Common.ShowMore -> "...meer weergeven"
            is StringKey.Destination.Podcast.Common.EpisodeNumber -> "Afl. ${key.episode}"
            is StringKey.Destination.Podcast.Common.Duration -> "${key.durationMin} min"
            StringKey.Destination.Podcast.Home.Favourites -> "Mijn series"
            // The text contains the literal "[icon]", and this method returns it as is without any
            // substitution.
            StringKey.Destination.Podcast.Home.FavouritesInstruction -> "Volg je favourite podcasts door op de [icon] te klikken"
            StringKey.Destination.Podcast.Home.MyList -> "Mijn lijst"
            StringKey.Destination.Podcast.Home.HeroOpenSeries -> "Naar de podcast"
            StringKey.Destination.Video.Error.ShowNotFound -> "We kunnen deze serie helaas niet vinden. Mogelijk bestaat deze niet meer."
            StringKey.Destination.Video.Error.PlaylistNotFound -> "We kunnen deze playlist helaas niet vinden. Mogelijk bestaat deze niet meer."
            StringKey.Destination.Video.Error.PageNotFound -> "We kunnen deze pagina helaas niet vinden. Mogelijk bestaat deze niet meer."
            StringKey.Destination.Video.Home.FavouriteShows -> "Mijn favoriete series"
            StringKey.Destination.Video.Home.FeedbackDialog.Title -> "Feedback"
            // The embedded "\n\n" puts a blank line between the two sentences when the text is
            // shown.
            StringKey.Destination.Video.Home.FeedbackDialog.Body -> "We zouden heel graag willen weten wat je van onze video omgeving vindt!\n\nAls je er nu geen zin in hebt kan je altijd later het feedback icon gebruiken."
            StringKey.Destination.Video.Home.FeedbackDialog.Cta -> "Geef feedback"
            // The Live and WithinHours branches below build schedule texts from caller-formatted
            // parts. Time, date and dateTime values are inserted verbatim with "uur" appended, so
            // a Today key with time "20:00" gives "Vandaag om 20:00 uur". The six WithinHours
            // subtypes cover each singular and plural combination of hour and minute. For example,
            // PluralHourSingularMinute with hours 2 and minute 1 gives "Start over 2 uur en 1
            // minuut", and PluralHour with hours 3 gives "Start over 3 uur". Dutch uses "uur" for
            // both one and several hours, so only the minute word changes form.
            StringKey.Destination.Video.LiveSport.UpcomingEvent -> "Deze live sportwedstrijd begint over:"
            is StringKey.Destination.Video.Live.Active -> "Begonnen om ${key.time} uur"
            is StringKey.Destination.Video.Live.Past -> "${key.dateTime} uur"
            is StringKey.Destination.Video.Live.Today -> "Vandaag om ${key.time} uur"
            is StringKey.Destination.Video.Live.Tomorrow -> "Morgen om ${key.time} uur"
            is StringKey.Destination.Video.Live.Upcoming -> "${key.date} om ${key.time} uur"
            is StringKey.Destination.Video.Live.WithinMinutes.Singular -> "Start binnen ${key.minute} minuut"
            is StringKey.Destination.Video.Live.WithinMinutes.Plural -> "Start binnen ${key.minutes} minuten"
            is StringKey.Destination.Video.Live.WithinHours.PluralHourPluralMinute -> "Start over ${key.hours} uur en ${key.minutes} minuten"
            is StringKey.Destination.Video.Live.WithinHours.PluralHourSingularMinute -> "Start over ${key.hours} uur en ${key.minute} minuut"
            is StringKey.Destination.Video.Live.WithinHours.SingularHourPluralMinute -> "Start over ${key.hour} uur en ${key.minutes} minuten"
            is StringKey.Destination.Video.Live.WithinHours.SingularHourSingularMinute -> "Start over ${key.hour} uur en ${key.minute} minuut"
            is StringKey.Destination.Video.Live.WithinHours.PluralHour -> "Start over ${key.hours} uur"
            is StringKey.Destination.Video.Live.WithinHours.SingularHour -> "Start over ${key.hour} uur"
            // The next header and the Today ExploreCta further down both read "Alle puzzles en
            // spellen", while the DynamicTouchPoint CTA uses "puzzels". Each comes from its own
            // literal.
            StringKey.Destination.Game.RecentlyPlayedHeader -> "Recent gespeeld"
            StringKey.Destination.Game.PlaylistsHeader -> "Alle puzzles en spellen"
            StringKey.Destination.Game.PlayGameCta -> "Nu spelen"
            StringKey.Destination.Game.ContinueGameCta -> "Speel verder"
            StringKey.Destination.Game.PausedSubtitle -> "Gepauzeerd"
            StringKey.Destination.Game.CompletedSubtitle -> "Voltooid"
            StringKey.Destination.Game.NotPlayedYetSubtitle -> "Nog niet gespeeld"
            StringKey.Destination.Game.NotFound -> "Het spel kan niet worden gevonden."
            StringKey.Destination.Game.SeeAllBundle -> "Bekijk alle"
            StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle -> "Vandaag scherm"
            StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage -> "Welkom op het Vandaag scherm. Hier kan je elke dag wat nieuws beleven. Ons volledige aanbod kan je vinden in het Ontdek scherm. Veel plezier!"
            StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta -> "Ontdek het nu"
            StringKey.Destination.Game.Feedback.IconContentDescription -> "Retour"
            StringKey.Destination.Game.Feedback.RequestTitle -> "Geef ons feedback!"
            // Like the feedback dialog text above, this message uses "\n\n" to split it into two
            // paragraphs.
            StringKey.Destination.Game.Feedback.RequestMessage -> "Zo kunnen we blijven verbeteren.\n\nMocht je later feedback willen geven, staat het feedback icoon bovenin het menu."
            // The Result and Progress branches below format game outcomes. Rank is wrapped in
            // escaped quotes, so rank "Expert" gives "Niveau: \"Expert\"" as displayed text.
            // TimeInMMSS inserts an mm:ss string as given, for example "03:15" gives "Voltooid in
            // 03:15 min". Attempts and Points are split into Singular and Plural subtypes. For
            // Progress Points, both forms give the same "Huidige score: N" text, so only Result
            // Points add "punt" or "punten".
            StringKey.Destination.Game.Feedback.RequestCta -> "Geef feedback"
            is StringKey.Destination.Game.Result.Rank -> "Niveau: \"${key.rank}\""
            is StringKey.Destination.Game.Result.TimeInMMSS -> "Voltooid in ${key.mmss} min"
            is StringKey.Destination.Game.Result.Attempts.Singular -> "Voltooid in ${key.attempt} poging"
            is StringKey.Destination.Game.Result.Attempts.Plural -> "Voltooid in ${key.attempts} pogingen"
            is StringKey.Destination.Game.Result.Points.Singular -> "${key.point} punt"
            is StringKey.Destination.Game.Result.Points.Plural -> "${key.points} punten"
            is StringKey.Destination.Game.Progress.Rank -> "Niveau: \"${key.rank}\""
            is StringKey.Destination.Game.Progress.TimeInMMSS -> "Huidige tijd: ${key.mmss} min"
            is StringKey.Destination.Game.Progress.Attempts.Singular -> "${key.attempt} poging"
            is StringKey.Destination.Game.Progress.Attempts.Plural -> "${key.attempts} pogingen"
            is StringKey.Destination.Game.Progress.Points.Singular -> "Huidige score: ${key.point}"
            is StringKey.Destination.Game.Progress.Points.Plural -> "Huidige score: ${key.points}"
            // The Push and GameStuckDialog groups below supply each dialog's title, message and
            // button texts as separate keys. A dialog screen needs to request all of them to build
            // itself.
            StringKey.Destination.Game.Push.SubscribedDialogTitle -> "Meldingen ingeschakeld"
            StringKey.Destination.Game.Push.SubscribedDialogMessage -> "Je ontvangt vanaf nu meldingen voor dit spel"
            StringKey.Destination.Game.Push.SubscribedDialogClose -> "Sluiten"
            StringKey.Destination.Game.Home.TabToday -> "Vandaag"
            StringKey.Destination.Game.Home.TabExplore -> "Ontdek"
            StringKey.Destination.Game.Home.Today.ExploreCta -> "Alle puzzles en spellen"
            StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta -> "Bekijk alle puzzels"
            StringKey.Destination.Game.GameStuckDialog.Title -> "Oeps!"
            StringKey.Destination.Game.GameStuckDialog.Message -> "Het lijkt alsof er iets is misgegaan bij het laden van het spel. Wil je dit melden om ons te helpen verbeteren?"
            StringKey.Destination.Game.GameStuckDialog.StopAsking -> "Vraag niet meer"
            StringKey.Destination.Game.GameStuckDialog.Report -> "Melden"
            StringKey.Destination.Game.GameStuckDialog.ReportConfirmation -> "Bedankt, we gaan ermee aan de slag!"
            StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title -> "Dagelijks een reminder?"
            StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description -> "Zet hier meldingen aan voor dit spel."
            // The Car keys are not grouped in order: MediaMetadata entries appear before and after
            // the Tab and Header ones. Branch order only matters when branches overlap, and
            // literal keys compared by equality do not overlap, so moving them does not change any
            // result.
            StringKey.Car.MediaMetadata.NewEpisodes -> "Nieuwe afleveringen"
            StringKey.Car.Tab.RecentlyPlayed -> "Luister verder"
            StringKey.Car.Tab.Home -> "Home"
            StringKey.Car.Tab.Radio -> "Radio"
            StringKey.Car.Header.Featured -> "Uitgelicht"
            StringKey.Car.Header.Podcasts -> "Podcasts"
            StringKey.Car.MediaMetadata.Episodes -> "afleveringen"
            StringKey.Car.Error.Default -> "Oeps..."
            StringKey.Car.Error.Network -> "U bent offline"
            StringKey.Car.MediaMetadata.RadioAdbreak -> "Reclame speelt af"
            StringKey.GamePlayer.Error.Title -> "Oeps!"
            StringKey.GamePlayer.Error.NetworkMessage -> "Mogelijk is er een probleem met de verbinding. Probeer het later opnieuw."
            // The final branch mirrors the audio ErrorCode formatting. A GamePlayer ErrorCode with
            // code 7 gives "Foutcode: 7". It is a separate subtype, so it needs its own `is`
            // branch even though the output pattern is the same.
            StringKey.GamePlayer.Error.Retry -> "Probeer opnieuw"
            is StringKey.GamePlayer.Error.ErrorCode -> "Foutcode: ${key.code}"
        }
    }
}
