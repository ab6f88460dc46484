/*
 * Models episode actions as a closed hierarchy of button and text kinds, each holding its click
 * callback, so a `when` over them must cover every case.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

public sealed class PodcastEpisodeAction(public open val onClick: () -> Unit) {
	public sealed class Button(override val onClick: () -> Unit) : PodcastEpisodeAction(onClick) {

		public data class AddBookmark(override val onClick: () -> Unit) : Button(onClick)

		public data class RemoveBookmark(override val onClick: () -> Unit) : Button(onClick)

		public data class Share(override val onClick: () -> Unit) : Button(onClick)

	}

	public sealed class Text(override val onClick: () -> Unit) : PodcastEpisodeAction(onClick) {

		public data class OpenSeries(override val onClick: () -> Unit) : Text(onClick)

		/**
		 * This is a separate type from Button.RemoveBookmark despite the same name, so matching on
		 * one never catches the other.
		 */
		public data class RemoveBookmark(override val onClick: () -> Unit) : Text(onClick)

		public data class ResetProgress(override val onClick: () -> Unit) : Text(onClick)

	}

}
