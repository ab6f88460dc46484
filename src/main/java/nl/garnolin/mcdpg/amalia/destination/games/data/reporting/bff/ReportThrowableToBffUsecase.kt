package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

internal class ReportThrowableToBffUsecase(
    private val reportMapToBffUsecase: ReportMapToBffUsecase,
) {

    suspend operator fun invoke(throwable: Throwable, log: Map<String, String> = emptyMap()) {
        // Wrap the throwable, then add its description to the log map.
        val wrappedThrowable = GamesDestinationBffThrowable(throwable)

        // "exception_class" overrides any entry of that name in the caller's log.
        reportMapToBffUsecase(
            log = log + mapOf(
                "exception_class" to wrappedThrowable.toString()
            )
        )
    }
}
