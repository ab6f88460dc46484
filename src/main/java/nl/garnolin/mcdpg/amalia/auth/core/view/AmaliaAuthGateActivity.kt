package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.R
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaQueueIntentsActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

/**
 * Activity that asks the auth provider whether the given content may be played.
 *
 * The auth provider returns a [MCDPGAuthProviderResponse] to the [allowedToPlayCallback].
 * Every response is saved to [AuthGateLastHistoryRepository].
 *
 * Then, there are these options:
 * - If the response is Allowed, the activity will call [AmaliaQueueIntentsActivity.requestContinue]
 * - If the response is NotAllowed, the activity will call [AmaliaQueueIntentsActivity.requestExit]
 * - If the response is a Failure, the activity will send the exception to the [Monitor] and call [AmaliaQueueIntentsActivity.requestExit]
 * - If the last saved response for this content was Allowed, the activity immediately calls [AmaliaQueueIntentsActivity.requestContinue]
 */
class AmaliaAuthGateActivity : AmaliaQueueIntentsActivity(R.layout.mcdpg_activity_auth_gate), AmaliaKoinComponent {
  private val lastHistory by inject<AuthGateLastHistoryRepository>()
  private val authModule: AmaliaAuthCoreModule by lazy(KoinPlatformTools.defaultLazyMode()) {
    // The module registered under this qualifier must be an AmaliaAuthCoreModule, or the cast
    // throws on first use.
    getKoin().get<AmaliaModule<*>>(
      AmaliaKoinModuleQualifiers.getQualifier(AmaliaAuthCoreModule::class),
    ) as AmaliaAuthCoreModule
  }
  private val monitor by inject<Monitor>()
  private val mainDispatcher by inject<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher)

  /** Spinner that is made visible after [SPINNER_DELAY] */
  private val loadingIndicator: ProgressBar by lazy { requireViewById(R.id.loading_indicator) }

  private val contentType by args<MCDPGAuthContent>(Arg.contentType)

  override val actionQueue: AmaliaAuthActionQueue by args(Arg.actionQueue)

  /** Whether the last saved response for this content was Allowed */
  private val cachedAuthCheckAllowed: Boolean
    get() = lastHistory.get(contentType) == MCDPGAuthProviderResponse.Success.Allowed

  /**
   * Determines if we should skip the actual request to the Auth provider.
   *
   * When [cachedAuthCheckAllowed] is true, it will not do a request to the auth provider,
   * but will continue with the default flow of the activity.
   */
  private fun shouldSkipAuthCheck(): Boolean = cachedAuthCheckAllowed

  /**
   * Each access builds a new scope on the main dispatcher that nothing cancels with the activity,
   * so only jobs kept by hand, like authProviderJob, can be stopped.
   */
  private val main: CoroutineScope
    get() = CoroutineScope(mainDispatcher)

  /**
   * Every response is stored before acting on it, so a NotAllowed or Failure replaces an earlier
   * Allowed and the next gate for this content asks the provider again. Responses matching no
   * branch are only stored.
   */
  private var allowedToPlayCallback: ((MCDPGAuthProviderResponse) -> Unit)? =
    { response ->
      lastHistory.set(contentType, response)
      when {
        response == MCDPGAuthProviderResponse.Success.Allowed -> {
          requestContinue()
        }

        response == MCDPGAuthProviderResponse.Success.NotAllowed -> {
          requestExit()
        }

        response is MCDPGAuthProviderResponse.Failure -> {
          monitor.sendException(response.exception)
          requestExit()
        }
      }
    }

  override fun cleanup() {
    allowedToPlayCallback = null

    authProviderJob?.cancel()
    authProviderJob = null
  }

  /**
   * Stays null when the auth check is skipped.
   */
  private var authProviderJob: Job? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Started before either branch, so the spinner appears only if the activity still runs its
    // coroutine after the delay.
    showSpinner()

    when {
      // A stored Allowed skips the provider entirely and leaves the stored response unchanged.
      shouldSkipAuthCheck() -> {
        requestContinue()
      }
      else -> {
        authProviderJob = main.launch {
          // If cleanup has already cleared the callback before this coroutine runs, no request is
          // sent to the provider.
          allowedToPlayCallback?.let {
            authModule.authProvider.requestPlaybackAuthorisation(
              contentType,
              it,
            )
          }
        }
      }
    }
  }

  /**
   * Shows the loading indicator after [SPINNER_DELAY].
   *
   * It requires [mainDispatcher][AmaliaKoinQualifierUtilKotlin.mainDispatcher] in Koin
   */
  private fun showSpinner() {
    main.launch {
      delay(SPINNER_DELAY)
      loadingIndicator.visibility = View.VISIBLE
    }
  }

  object Arg {
    const val contentType = "contentType"
    const val actionQueue = "actionQueue"
  }

  companion object {
    /**
     * 0.5 seconds, i.e. 500 ms.
     */
    private val SPINNER_DELAY = 0.5.toDuration(DurationUnit.SECONDS)

    /**
     * Creates a new Intent to start the [AmaliaAuthGateActivity].
     *
     * @param contentType is used to determine if [AuthGateLastHistoryRepository]
     * already has a success response for this content.
     * @param actionQueue is the actionQueue that this Activity sits inside
     */
    fun newIntent(
      context: Context,
      contentType: MCDPGAuthContent,
      actionQueue: AmaliaAuthActionQueue,
    ): Intent {
      val intent = Intent(context, AmaliaAuthGateActivity::class.java)

      // Keys must match Arg, which the args delegates read back.
      intent.putExtra(Arg.contentType, contentType)
      intent.putExtra(Arg.actionQueue, actionQueue)

      return intent
    }
  }
}
