package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * Whether a coach mark is shown around its anchor, and if so under which key (a coach mark is
 * shown once per key) and with which text.
 */
public sealed interface AmaliaCoachMarkProperties {
    public data object Disabled : AmaliaCoachMarkProperties

    public data class Enabled(val key: String, val text: Text) : AmaliaCoachMarkProperties {
        public sealed interface Text {
            public data class Simple(val text: String) : Text
            public data class Enriched(val title: String, val description: String) : Text
        }
    }
}
