/*
 * Holds the main screen's state. One MainState StateFlow gathers nav badge items, a theming map, a
 * paywall view result, weather data and a push-permission flag, while deep links travel separately
 * through a nullable LiveData. The init block starts five coroutines in viewModelScope. Badges and
 * theming are loaded at start, and the paywall state, game deep links and permission-request state
 * are collected from then on. Screen calls such as handleDeepLink, loadWeather,
 * requestTemptationView and processPushNotification feed the same two outputs, and every
 * collection is bound to viewModelScope.
 */
package app.main

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics.DeviceLocationTracker
import app.authentication.AuthenticationService
import app.mibevan.MibeVanProvider
import app.deeplink.DeepLinkData
import app.deeplink.DeepLinkRequest
import app.deeplink.DeeplinkUseCase
import app.dynamicconfig.ConfigVersionChecker
import app.push.tagpush.PushPermissionManager
import app.rating.RatingPrompter
import app.theme.DarkModeManager
import app.theme.ThemingRepository
import com.pritefen.deeplink.PushPayload
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveResponse
import games.navigation.GameDeeplinkProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import do_.navbar.NavBarNotificationsService
import do_.navbar.NavMenuItem
import do_.navbar.NavMenuItemBundle
import address.Address2
import app.weather.WeatherData
import app.weather.WeatherService
import temptation.PaywallBundle
import temptation.TemptationViewHandler
import temptation.TemptationViewModelResult
import weather3.WeatherRepositoryImpl
import app.refresh.AppRefreshHandler
import zensavia.PushEventTracker

class MainViewModel(
    private val deeplinkUseCase: DeeplinkUseCase,
    private val appRefreshHandler: AppRefreshHandler,
    private val navBarNotificationsService: NavBarNotificationsService,
    private val themingRepository: ThemingRepository,
    private val authenticationService: AuthenticationService,
    private val mibeVanProvider: MibeVanProvider,
    private val gameDeeplinkProvider: GameDeeplinkProvider,
    private val ratingUseCase: RatingPrompter,
    private val pushPermissionManager: PushPermissionManager
) : ViewModel() {

    /**
     * Lazy, so WeatherService and its repository are built only when loadWeather first runs.
     */
    private val weatherService by lazy { WeatherService(WeatherRepositoryImpl()) }
    /**
     * Every writer uses update with copy, changing only its own fields, so concurrent writers do
     * not lose each other's changes.
     */
    private val state = MutableStateFlow(MainState())

    /**
     * Nullable so a delivered link can be reset. Observers receive null after clearDeeplink or
     * onCleared.
     */
    private val deeplinkEvents = MutableLiveData<DeepLinkData?>()
    /**
     * The liveData builder runs this block on Dispatchers.Default once the LiveData gains an
     * active observer, and emits a single Boolean.
     */
    private val stateEvents = liveData(Dispatchers.Default) {
        val isUpdateRequired = ConfigVersionChecker().isUpdateRequired()
        emit(isUpdateRequired)
    }

    /**
     * These launches run concurrently and finish in no fixed order, so none may rely on another's
     * result already being in state.
     */
    init {
        viewModelScope.launch {
            updateBadgeState()
        }

        viewModelScope.launch {
            retrieveTheming()
        }

        viewModelScope.launch {
            subscribeToTemptationState()
        }
        viewModelScope.launch {
            observeNotifications()
        }

        viewModelScope.launch {
            subscribeToPushPermissionRequestState()
        }
    }


    fun handleDeepLink(deeplinkInfo: DeepLinkRequest) {
        // Requests without a uri produce no event.
        if (deeplinkInfo.uri != null) {
            viewModelScope.launch {
                // The value is set from viewModelScope, which runs on the main dispatcher, as
                // setting a LiveData value directly needs.
                val deepLinkData = deeplinkUseCase.handleDeepLink(deeplinkInfo)
                deeplinkEvents.value = deepLinkData
            }
        }
    }


    /**
     * A null bundle, or one missing its view or position, clears temptationView.
     */
    fun setPayWallBundle(payWallBundle: PaywallBundle?) {
        val model = buildTemptationViewFromBundle(payWallBundle)
        state.update { it.copy(temptationView = model) }
    }

    private fun applyResolveResponse(exp: ResolveResponse?) {
        val view = exp?.let { buildTemptationView(it) }
        state.update { it.copy(temptationView = view) }
    }

    /**
     * Only the first paywall is used. An empty payWalls list yields null, which
     * applyResolveResponse writes as a cleared view.
     */
    private fun buildTemptationView(exp: ResolveResponse): TemptationViewModelResult? =
        exp.payWalls.firstOrNull()?.let { paywall ->
            TemptationViewModelResult(paywall.view, paywall.position.name, exp.reducedContent)
        }

    /**
     * The elvis returns leave the whole function, not just the let. For example, a bundle with
     * payWallView set but paywallPosition null returns null.
     */
    private fun buildTemptationViewFromBundle(payWall: PaywallBundle?): TemptationViewModelResult? {
        return payWall?.let {
            TemptationViewModelResult(
                view = payWall.payWallView ?: return null,
                position = payWall.paywallPosition ?: return null,
                reduced = payWall.reducedContent
            )
        }
    }

    /**
     * weatherLoading is set true before collection starts and false on each emission or on an
     * error. flowOn moves only the upstream to IO, so onEach runs in viewModelScope.
     */
    fun loadWeather(context: Context) {
        state.update { it.copy(weatherLoading = true) }
        weatherService.weatherFlow(context)
            .flowOn(Dispatchers.IO)
            .onEach { model ->
                state.update { it.copy(weatherData = model, weatherLoading = false) }
                // Each emitted model's address, which may be null, is passed on for tracking.
                saveUserAddress(model.address, context)
            }
            .catch {
                it.printStackTrace()
                // An error ends this collection. Weather data from earlier emissions stays in
                // state.
                state.update { it.copy(weatherLoading = false) }
            }
            .launchIn(viewModelScope)
    }

    private fun saveUserAddress(userAddress: Address2?, context: Context) {
        with(DeviceLocationTracker()) {
            track(userAddress, context)
        }
    }

    /**
     * The open event is tracked first, and only then is the link derived from the payload handed
     * to deeplinkEvents observers.
     */
    fun processPushNotification(payload: PushPayload, applicationContext: Context) {
        viewModelScope.launch {
            PushEventTracker.trackEvent(applicationContext, "push_open", payload)
            withContext(Dispatchers.Main) {
                deeplinkEvents.postValue(payload.toDeepLinkData())
            }
        }
    }

    /**
     * Each call starts a new collection in viewModelScope and returns without waiting for it. A
     * success with a response sets temptationView, a null response clears it, and failures are
     * only logged.
     */
    suspend fun requestTemptationView(application: Application, contentType: ContentType, contentId: String) {
        val handler = TemptationViewHandler(authenticationService)
        handler.getTemptationFlow(application, contentType, contentId)
            .onEach { result ->
                result.fold(
                    onSuccess = { tViewModel -> applyResolveResponse(tViewModel) },
                    onFailure = { it.printStackTrace() }
                )
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    fun updateAppOpensCount() {
        viewModelScope.launch {
            ratingUseCase.recordAppLaunch()
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Drops any link still held, so a later observer does not receive it.
        deeplinkEvents.value = null
    }

    /**
     * The badge list is recomputed after the bump so state shows the new notification version.
     */
    fun bumpLastClickedNotificationVersion(bundle: NavMenuItemBundle) {
        viewModelScope.launch {
            navBarNotificationsService.bumpLastClickedNotificationVersion(bundle)
            updateBadgeState()
        }
    }

    fun requestRating(activity: Activity) {
        ratingUseCase.maybeShowRating(activity)
    }

    fun checkSSO(activity: FragmentActivity) {
        viewModelScope.launch {
            // Only when the user is not logged in does it collect the login-state flow, passing
            // whether dark mode is active.
            if (authenticationService.isLoggedIn()) {
                // Do nothing, the user is already logged
            } else {
                authenticationService.getLoginStateFlow(activity, DarkModeManager.isDarkModeActive())
                    .onEach {
                        // Login state updates need no further handling here
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    fun clearState() {
        onCleared()
    }

    fun clearDeeplink() {
        deeplinkEvents.value = null
    }

    /**
     * Asks MainActivity, through the state, for the notification permission unless it is held.
     */
    fun requestPushPermission(activity: Activity) {
        // The request is made only when the permission is not already held.
        if (!pushPermissionManager.isPermitted()) pushPermissionManager.requestPermission()
    }

    fun resetPayWall() {
        // Only the requestPushPermission flag is reset. The paywall view is left unchanged.
        state.update { it.copy(requestPushPermission = false) }
    }

    fun refreshApp() {
        // Clears the view both in state and in the provider. subscribeToTemptationState then
        // writes whatever state the provider emits next.
        state.update { it.copy(temptationView = null) }
        mibeVanProvider.clearView()
    }

    fun getDeeplinkEvents(): LiveData<DeepLinkData?> {
        return deeplinkEvents
    }

    fun getStateEvents(): LiveData<Boolean> {
        return stateEvents
    }

    fun getState(): StateFlow<MainState> {
        return state
    }

    private suspend fun updateBadgeState() {
        // Replaces the whole badge list rather than merging with the previous one.
        val badgeList = navBarNotificationsService.findMenuItemsThatNeedsNotification()
        state.update { it.copy(badgeList = badgeList) }
    }

    /**
     * A failed theming result leaves the existing theming map unchanged.
     */
    private suspend fun retrieveTheming() {
        themingRepository.getTheming().onSuccess { theme ->
            state.update {
                it.copy(theming = theme)
            }
        }
    }

    /**
     * Null links are dropped so they never overwrite a pending link, and each non-null link
     * replaces the current value. collect suspends for as long as the flow lives.
     */
    private suspend fun observeNotifications() {
        gameDeeplinkProvider.getDeeplinkFlow()
            .filterNotNull()
            .collect { deeplinkEvents.value = it }
    }

    /**
     * catch logs an error and ends this collection, so later request-state changes would no longer
     * reach state.
     */
    private fun subscribeToPushPermissionRequestState() {
        pushPermissionManager.observeRequestState()
            .onEach { model ->
                state.update { it.copy(requestPushPermission = model.requestPushPermission) }
            }
            .catch { error -> error.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * Each emission overwrites temptationView, null included. It shares that field with
     * setPayWallBundle and requestTemptationView, and the latest write wins.
     */
    private fun subscribeToTemptationState() {
        mibeVanProvider.getStateFlow()
            .onEach { tState ->
                state.update { it.copy(temptationView = tState.temptationView) }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    data class MainState(
        val badgeList: List<NavMenuItem> = emptyList(),
        val theming: Map<String, Any?> = emptyMap(),
        val temptationView: TemptationViewModelResult? = null,
        val weatherData: WeatherData? = null,
        val weatherLoading: Boolean = false,
        val requestPushPermission: Boolean = false
    ) {
        @Suppress("UNCHECKED_CAST")
        private fun getCustomLook(customKey: String): Map<String, Any?>? {
            // Returns null when customLook is missing, is not a map, or has no map under
            // customKey. The casts are unchecked, so the inner key types are not verified.
            return theming["customLook"]?.let {
                (it as? Map<String, Any?>)?.get(customKey) as? Map<String, Any?>
            }
        }

        /**
         * Values are maps keyed by theme name. For example, with customLook {home:
         * {backgroundColor: {dark: "#000"}}} and current theme "dark", getBackgroundColor("home")
         * returns "#000", while theme "light" gives null.
         */
        fun getBackgroundColor(sectionKey: String): String? {
            return getCustomLook(sectionKey)?.get("backgroundColor")?.let { color ->
                (color as? Map<*, *>)?.get(DarkModeManager.currentThemeName) as? String
            }
        }

        fun getBackgroundImage(sectionKey: String, isTablet: Boolean): String? {
            // For example, a tablet reads customLook[sectionKey]["backgroundImageTablet"][current
            // theme name], and a phone reads the backgroundImagePhone entry instead.
            val imageKey = if (isTablet) "backgroundImageTablet" else "backgroundImagePhone"
            return getCustomLook(sectionKey)?.get(imageKey)?.let { backgroundImage ->
                (backgroundImage as? Map<*, *>)?.get(DarkModeManager.currentThemeName) as? String
            }
        }

        fun getLogo(sectionKey: String): String? {
            // Uses the same two-level lookup as the background getters, under the "logo" key.
            return getCustomLook(sectionKey)?.get("logo")?.let { logo ->
                (logo as? Map<*, *>)?.get(DarkModeManager.currentThemeName) as? String
            }
        }
    }

}
