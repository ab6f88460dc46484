package performance

/** The steps of an ad's load and display that the performance tracker reports, by slot identifier. */
sealed class PerformanceEvent {
    /** The ad init's steps: its start, the config applied (loaded, header bidding warmed up, styling) and the SDKs started. */
    class Started : PerformanceEvent()
    class ApplyStarted : PerformanceEvent()
    class ConfigLoaded : PerformanceEvent()
    class WarmUpDone : PerformanceEvent()
    class StylingApplied : PerformanceEvent()
    class SdkInitialized : PerformanceEvent()

    sealed class Load : PerformanceEvent() {
        data class Start(val identifier: String?) : Load()
        data class Created(val identifier: String?) : Load()
        data class Started(val identifier: String?) : Load()
        data class AdLoaded(val identifier: String?) : Load()
    }

    sealed class Ad : PerformanceEvent() {
        data class AdLoaded(val identifier: String?) : Ad()
        data class AdImpression(val identifier: String?) : Ad()
        data class VisualStateReady(val identifier: String?) : Ad()
    }
}
