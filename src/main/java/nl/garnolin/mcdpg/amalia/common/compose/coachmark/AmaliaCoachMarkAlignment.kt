package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * Where a CoachMark is placed relative to its anchor.
 */
public enum class AmaliaCoachMarkAlignment {
    /**
     * Align the CoachMark on top of the given anchor.
     */
    Top,

    /**
     * Align the CoachMark below the given anchor.
     */
    Bottom,

    /**
     * Align the CoachMark on the left of the given anchor.
     */
    Start,

    /**
     * Align the CoachMark on the right of the given anchor.
     */
    End,
}
