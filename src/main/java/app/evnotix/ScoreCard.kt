package app.evnotix

/**
 * A match's live score card: its teams and scores, its state (minute, "rust", "einde"), whether it
 * is under way, and the page that it opens (detailUrl, which the feed gives and a refresh keeps).
 */
data class ScoreCard(
    val id: String,
    val detailUrl: String? = null,
    val isOngoing: Boolean = false,
    val homeTeam: String? = null,
    val awayTeam: String? = null,
    val homeScore: Int? = null,
    val awayScore: Int? = null,
    val status: String? = null,
)
