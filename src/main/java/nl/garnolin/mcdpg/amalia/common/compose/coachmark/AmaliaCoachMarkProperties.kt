package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * Whether an [AmaliaCoachMark] is shown around its anchor, and with which text.
 */
public sealed interface AmaliaCoachMarkProperties {

    /** The anchor is drawn without a coach mark. */
    public data object Disabled : AmaliaCoachMarkProperties

    /**
     * A coach mark labeled with [key] and showing [text].
     */
    public data class Enabled(val key: String, val text: Text) : AmaliaCoachMarkProperties {

        public sealed interface Text {
            public data class Simple(val text: String) : Text

            /** A bold [title] followed by the [description]. */
            public data class Enriched(val title: String, val description: String) : Text
        }
    }
}
