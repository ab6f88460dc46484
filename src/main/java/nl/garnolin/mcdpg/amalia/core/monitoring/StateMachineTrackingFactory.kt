/*
 * Builds a StateMachineTracking for a given player tracking reducer type, and every instance it
 * creates shares the same MonitorReducer.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType

internal class StateMachineTrackingFactory(
    private val coreModuleSettings: AmaliaCoreSettings,
    private val monitorReducer: MonitorReducer
) {
    /**
     * Each call builds a new player tracking reducer. The external tracking reducer is fetched
     * from the Koin instance that requireKoin returns.
     */
    fun create(reducerType: AmaliaPlayerTrackingReducerType): StateMachineTracking =
        StateMachineTracking(
            monitorReducer,
            AmaliaPlayerTrackingReducer(reducerType),
            AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaExternalTrackingReducer>(),
            coreModuleSettings
        )
}
