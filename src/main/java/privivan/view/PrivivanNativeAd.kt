/*
 * Renders a native ad as an Android view by picking a template, turning it into a tree of view
 * models, and drawing that tree with Jetpack Compose. During construction the root template is
 * chosen by matching the ad's product name and slot conditions against the given products and
 * templates, with a configured fallback template name used when nothing matches. For product names
 * starting with "!", a coroutine on the given lifecycle fetches enrichment data that can show a
 * second leadform template and prepare a submission endpoint. buildNativeAdViewModel walks the
 * template recursively and connects every node to shared state: the video controller, the slot
 * tracking state, the leadform state and validator, and the click handler. Content draws the root
 * tree, then any template named by leadformState.messageState, and reports size changes through
 * measureAndNotify.
 */
package privivan.view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import be.pellatix.advertising.banner.base.BannerAdEvent
import be.pellatix.advertising.banner.model.Condition
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import be.pellatix.advertising.banner.privivan.model.NativeTemplate
import be.pellatix.advertising.banner.privivan.model.Product
import banner.common.AdListener2
import banner.common.DefaultDpPixelConverter
import banner.common.DpPixelConverter
import leadform.CreativeEnrichmentConnectionManager
import leadform.LeadformState
import leadform.SubmissionConnectionManager
import ads.nativead.AdConfig
import ads.nativead.TrackingState
import ib.NativeAdResponseModel
import nativead.TextResolver
import ad.events.TrackingEventsManager
import app.leadform.formatLabel
import app.leadform.LeadformValidator
import banner.video.VideoState
import banner.viewmodel.BoxViewModel
import banner.viewmodel.ButtonViewModel
import banner.viewmodel.CarouselViewModel
import banner.viewmodel.ColumnViewModel
import banner.viewmodel.DsaViewModel
import banner.viewmodel.HeaderTextViewModel
import banner.viewmodel.ImageViewModel
import banner.viewmodel.LeadformCheckboxViewModel
import banner.viewmodel.LeadformInputViewModel
import banner.viewmodel.LeadformViewModel
import banner.viewmodel.LinearGradientViewModel
import banner.viewmodel.LineViewModel
import banner.viewmodel.DefaultViewModel
import banner.viewmodel.NativeAdViewModel
import banner.viewmodel.RowViewModel
import banner.viewmodel.SpaceViewModel
import banner.viewmodel.TextViewModel
import banner.viewmodel.ValidationLabelViewModel
import banner.viewmodel.VideoCountdownModel
import banner.viewmodel.VideoMuteViewModel
import banner.viewmodel.VideoPlayPauseViewModel
import banner.viewmodel.VideoViewModel
import banner.privivan.LeadformAdInteraction
import banner.privivan.LeadformEventTracker
import banner.privivan.LeadformEventTrackerContract
import banner.privivan.NativeAdPageTracker
import banner.privivan.NativeAdPageTrackerImpl
import privivan.R
import banner.privivan.PrivivanAdLoadedHandler
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive

/**
 * The constructor is internal, so code outside the module builds instances through create in the
 * companion object, and the three factory parameters keep their defaults there.
 */
class PrivivanNativeAd internal constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val adConfig: AdConfig,
    private val privivanAdLoadedHandler: PrivivanAdLoadedHandler,
    private val adResponseListener: AdListener2,
    private val trackingEventsManager: TrackingEventsManager?,
    private val products: List<Product>,
    private val templates: List<NativeTemplate>,
    private val lifecycle: Lifecycle,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
    carouselEventListenerFactory: NativeAdPageTracker.NativeAdPageTrackerFactory = NativeAdPageTrackerImpl.Factory,
    leadformEventListenerFactory: LeadformEventTrackerContract.Factory = LeadformEventTracker.Factory,
    privivanNativeAdClickHandlerFactory: CarouselAdHandler.Factory = CarouselAdHandler.Factory,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * One controller is shared by every Video, VideoPlayPause, VideoMute and VideoCountdown view
     * model built here, so the play, mute and countdown controls act on the same playback.
     */
    private val videoController = VideoState()
    /**
     * Passed only to carousel view models.
     */
    private val slotState = TrackingState()
    /**
     * Resolved once, during construction, from constructor properties that are already assigned at
     * this point; null means that neither a product template nor the fallback matched, and Content
     * then reports NoTemplateFound instead of drawing.
     */
    private val rootModel: NativeAdModel? = resolveRootModel()

    // a product name starting with "!" marks an ad that has creative enrichment (leadform) data
    private val isFlagged: Boolean =
        this.nativeAdResponseModel.productName?.startsWith("!") ?: false

    /**
     * Shared by the leadform view models, the validator, the leadform event tracker and the submit
     * logic; it holds the pager, the message, visibility and submitted states, and the form values
     * sent on submit.
     */
    private val leadformState = LeadformState()
    /**
     * Starts empty and collects the submit, input and checkbox models as buildNativeAdViewModel
     * reaches them; isValid and validate run against those registrations.
     */
    private val leadformFormState = LeadformValidator(leadformState)
    /**
     * Resolves template text and URLs against the ad response, optionally for a carousel index;
     * the enrichment coroutine later gives it the leadgen id.
     */
    private val textResolver = TextResolver(this.nativeAdResponseModel)

    /**
     * Lazy, so the manager is created on first access, which in this class is the enrichment fetch
     * for flagged ads.
     */
    private val creativeEnrichmentConnectionManager by lazy { CreativeEnrichmentConnectionManager.create() }
    /**
     * The carousel listener is shared by the click handler and every carousel view model.
     */
    private val carouselListener = carouselEventListenerFactory.create(
        nativeAdResponseModel,
        trackingEventsManager
    )
    private val leadformListener = leadformEventListenerFactory.create(
        leadformState,
        trackingEventsManager
    )
    /**
     * Receives this view, the listener, the config and the leadform state; its visibility flag
     * decides how onButtonClick opens a "clickUrl" button.
     */
    private val clickHandler: CarouselAdHandler = privivanNativeAdClickHandlerFactory.create(
        this.nativeAdResponseModel,
        this,
        adResponseListener,
        adConfig,
        carouselListener,
        leadformState,
    )

    /**
     * Last reported size in dp; it stays null until the first measurement, so the first
     * measurement is always reported.
     */
    private var lastSize: Size? = null
    /**
     * Posted with zero delay, so the measurement runs as a later message on the view's thread
     * instead of inside the caller; Image view models invoke it through requestRemeasure.
     */
    private var onLayoutCallback: () -> Unit = {
        postDelayed({ measureAndNotify(this) }, 0)
    }

    /**
     * Set to true only when a Carousel node is built, and it is never reset afterwards.
     */
    private var canScroll: Boolean = false
    /**
     * Set by the enrichment coroutine only when the enrichment carries an enrichmentUrl; while it
     * is null, a submit marks the form as submitted without sending anything.
     */
    private var pendingEnrichment: SubmissionConnectionManager? = null

    /**
     * Ad tracking is registered first; for flagged ads the fetch then runs on the lifecycle's
     * coroutine scope, so it finishes some time after construction and may land after Content has
     * already drawn.
     */
    init {
        this.clickHandler.registerAdTracking()
        if (isFlagged) {
            // A missing creative id is passed to fetch as null; when the fetch returns no model or
            // no leadgen data, none of the leadform state changes.
            lifecycle.coroutineScope.launch {
                val creativeId = nativeAdResponseModel.nativeAdResponse?.adResponseInfo?.creativeId
                val model = creativeEnrichmentConnectionManager.fetch(creativeId)
                model?.leadgen?.let {
                    clickHandler.setVisible(true)
                    textResolver.setLeadgenId(it.id)
                    // Looks up the enrichment's product with the same slot rules as the root
                    // template; when no template matches, the message becomes null and Content
                    // draws no second tree.
                    leadformState.messageState.value = findTemplateByProduct(it.productName)?.name

                    // The host is submissionUrl when present and enrichmentUrl otherwise, while
                    // output always carries enrichmentUrl; for example, enrichmentUrl "e" with no
                    // submissionUrl gives host "e" and output "e".
                    pendingEnrichment = it.enrichmentUrl?.let { url ->
                        SubmissionConnectionManager(
                            host = it.submissionUrl ?: url,
                            output = JsonPrimitive(url)
                        )
                    }
                }

            }
        }
    }

    /**
     * Does nothing while the view is detached. Otherwise it fixes the width at the current
     * measured width and leaves the height unspecified, so the composed content sets its own
     * natural height.
     */
    private fun measureAndNotify(view: PrivivanNativeAd) {
        if (view.isAttachedToWindow) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    view.measuredWidth,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )

            // Pixel sizes are converted to dp before they are compared or reported.
            val currentWidth = dpPixelConverter.convert(view.context, view.measuredWidth)
            val currentHeight = dpPixelConverter.convert(view.context, view.measuredHeight)
            val size = lastSize

            //only fire callback when size changes
            if (size == null ||
                (size.width != currentWidth || size.height != currentHeight)
            ) {
                // For example, a first measurement of 320x250 is reported, a repeat of 320x250 is
                // skipped, and a later 320x300 is reported and stored.
                lastSize = Size(currentWidth, currentHeight)
                privivanAdLoadedHandler.handleCreativeSize(view, adResponseListener, currentWidth, currentHeight)
            }
        }
    }

    /**
     * Builds one view model per template node. valueTypeIdx is the carousel item index and is
     * handed down unchanged to children, so nested text, images and buttons resolve for that item;
     * it is null outside a carousel.
     */
    private fun buildNativeAdViewModel(
        model: NativeAdModel,
        valueTypeIdx: Int? = null,
    ): NativeAdViewModel {
        return when (model) {
            is NativeAdModel.Box -> BoxViewModel(model) {
                // Children are passed as a lambda that pairs each built child with its source
                // model; Row and Column below use the same pattern.
                model.items.map { Pair(buildNativeAdViewModel(it, valueTypeIdx), it) }
            }

            is NativeAdModel.Row -> RowViewModel(model) {
                model.items.map { Pair(buildNativeAdViewModel(it, valueTypeIdx), it) }
            }

            is NativeAdModel.Column -> ColumnViewModel(model) {
                model.items.map { Pair(buildNativeAdViewModel(it, valueTypeIdx), it) }
            }
            // end Box, Row, Column
            is NativeAdModel.Carousel -> {
                // Building a carousel also switches the click handler to the selected item's URL
                // and turns on horizontal scrolling. Both changes stay in place for the whole
                // lifetime of the view.
                clickHandler.setUseSelectedItemUrl(true)
                canScroll = true
                // The page count comes from subItems, and every page is built from the carousel's
                // first item as a shared template with the page index as valueTypeIdx; with three
                // sub items, page 2 resolves its text for index 2.
                CarouselViewModel(
                    model,
                    nativeAdResponseModel.subItems.size,
                    clickHandler.onIndexSelected,
                    carouselListener,
                    slotState,
                    "Carousel test tag",
                    "Carousel pane"
                ) { index ->
                    val items = model.items.first()
                    Pair(buildNativeAdViewModel(items, index), items)
                }
            }

            is NativeAdModel.Leadform -> {
                val size = model.items.size
                // The advertiser passed here is productName as received, so a flagged name keeps
                // its "!" prefix, and a null name becomes "".
                val auctionId = nativeAdResponseModel.auctionId
                val advertiser = nativeAdResponseModel.productName

                leadformListener.setFormInfo(size, auctionId, advertiser ?: "")
                LeadformViewModel(
                    model,
                    leadformState,
                    leadformListener,
                    leadformFormState,
                    "Leadform container",
                ) { index ->
                    val item = model.items[index]
                    // Pages are built with a null index, so leadform content never resolves per
                    // carousel item.
                    Pair(buildNativeAdViewModel(item, null), item)
                }
            }

            is NativeAdModel.HeaderText -> HeaderTextViewModel(
                model,
                context.getString(R.string.privivan_native_advertentie),
            )

            is NativeAdModel.Image -> ImageViewModel(
                model,
                textResolver.resolve(model.url, valueTypeIdx),
                requestRemeasure = { onLayoutCallback() }
            )

            is NativeAdModel.Line -> LineViewModel(model)
            is NativeAdModel.Space -> SpaceViewModel(model)
            is NativeAdModel.Label -> TextViewModel(
                model,
                model.formatLabel(textResolver.resolve(model.text, valueTypeIdx)),
            )

            is NativeAdModel.RichLabel -> TextViewModel(
                model,
                model.formatLabel(textResolver.resolve(model.text, valueTypeIdx)),
            )

            is NativeAdModel.Button -> {
                // The label text is resolved for the current index first and then formatted by the
                // label model; the same label string is used again in click tracking.
                val label =
                    model.label.formatLabel(textResolver.resolve(model.label.text, valueTypeIdx))
                ButtonViewModel(
                    model,
                    label,
                    clickHandler = { onButtonClick(model, label, valueTypeIdx) },
                    indexInCarousel = valueTypeIdx
                )
            }

            is NativeAdModel.LinearGradient -> LinearGradientViewModel(model)

            is NativeAdModel.Video -> VideoViewModel(
                model,
                adResponseListener,
                videoController,
                nativeAdResponseModel.vastTag,
                adConfig.videoConfig.isMuted,
                adConfig.videoConfig.isSkippable,
                lifecycle = lifecycle
            )

            is NativeAdModel.VideoPlayPause -> VideoPlayPauseViewModel(model, videoController, "Play/Pause button")
            is NativeAdModel.VideoMute -> VideoMuteViewModel(model, videoController, "Mute/Unmute button")
            is NativeAdModel.VideoCountdown -> VideoCountdownModel(model, videoController)
            is NativeAdModel.LeadformGoToPage -> {
                // model.url serves as the page target here, and navigation only happens when the
                // whole form passes isValid.
                val label =
                    model.label.formatLabel(textResolver.resolve(model.label.text, valueTypeIdx))
                ButtonViewModel(
                    model,
                    label,
                    clickHandler = {
                        if (leadformFormState.isValid()) {
                            leadformState.pager.goToPage(model.url)
                        }
                    },
                    testTag = "Leadform go to page ${model.url}"
                )
            }

            is NativeAdModel.LeadformClose -> {
                // Tracks the close with the button label, then resets all leadform state.
                val label =
                    model.label.formatLabel(textResolver.resolve(model.label.text, valueTypeIdx))
                ButtonViewModel(
                    model,
                    label,
                    clickHandler = {
                        leadformListener.trackAdInteraction(
                            label,
                            LeadformAdInteraction.CLOSE,
                        )
                        leadformState.reset()
                    },
                    testTag = "Leadform close"
                )
            }

            is NativeAdModel.LeadformSubmit -> {
                // Registered with the validator when the node is built, before any click.
                leadformFormState.addSubmit(model)
                val label =
                    model.label.formatLabel(textResolver.resolve(model.label.text, valueTypeIdx))
                ButtonViewModel(
                    model,
                    label,
                    clickHandler = {
                        if (leadformFormState.isValid()) {
                            // Tracks the submit, then sets submittedState to the negation of the
                            // Boolean returned by submit when an enrichment is pending, or to true
                            // otherwise. An exception tracks SUBMIT_FAILURE and leaves
                            // submittedState as it was.
                            try {
                                leadformListener.trackAdInteraction(
                                    label,
                                    LeadformAdInteraction.SUBMIT,
                                )
                                leadformState.submittedState.value = pendingEnrichment?.let {
                                    val resp = it.submit(
                                        leadformState.toJsonElement(),
                                        nativeAdResponseModel.auctionId
                                    )
                                    !resp
                                } ?: true
                            } catch (e: Exception) {
                                leadformListener.trackAdInteraction(
                                    label,
                                    LeadformAdInteraction.SUBMIT_FAILURE,
                                )
                            }

                            // Validates again after submitting, then goes to the page given by
                            // model.id, or hides the form when that id is -1.
                            if (leadformFormState.validate()) {
                                when {
                                    model.id != -1 -> leadformState.pager.goToPage(model.id)
                                    else -> leadformState.visibleState.value = false
                                }
                            }
                        }
                    },
                    testTag = "Leadform submit"
                )
            }

            is NativeAdModel.LeadformInput -> {
                // Inputs and checkboxes are registered with the validator while building, so
                // isValid covers every field in the built tree.
                leadformFormState.addInput(model)
                LeadformInputViewModel(
                    model,
                    leadformState,
                    leadformFormState,
                    model.name,
                    model.id,
                    "Leadform input ${model.id}"
                )
            }

            is NativeAdModel.LeadformCheckbox -> {
                leadformFormState.addCheckbox(model)
                LeadformCheckboxViewModel(
                    model,
                    leadformState,
                    leadformFormState,
                    model.checked(),
                    model.name,
                    "Leadform checkbox ${model.name}"
                )
            }

            is NativeAdModel.DSA -> DsaViewModel(
                model,
                clickHandler = { nativeAdResponseModel.privacyLink?.let {
                    clickHandler.launchUrl(context, it, null) }
                },
                privacyLink = nativeAdResponseModel.privacyLink,
                dsa = nativeAdResponseModel.dsa,
                content = { buildNativeAdViewModel(model.content, valueTypeIdx) }
            )
            is NativeAdModel.Default -> DefaultViewModel(model)
            is NativeAdModel.ValidationLabel -> ValidationLabelViewModel(model, leadformFormState)
        }
    }

    /**
     * Has three outcomes. A url of "none", or one that resolves to empty, selects the carousel
     * index. A literal "clickUrl" while the handler is visible is launched and tracked as
     * CLICKOUT. Any other url goes to openUrl.
     */
    private fun onButtonClick(
        model: NativeAdModel.Button,
        s: String,
        valueTypeIdx: Int?
    ) {
        if (model.url != "none" && textResolver.resolveUrl(model.url).isNotEmpty()) {
            if (clickHandler.isVisible && model.url == "clickUrl") {
                clickHandler.launchUrl(context, textResolver.resolveUrl(model.url), null)
                leadformListener.trackAdInteraction(s, LeadformAdInteraction.CLICKOUT)
            } else
                clickHandler.openUrl(context, textResolver.resolveUrl(model.url), null)
        } else
            clickHandler.onIndexSelected.invoke(valueTypeIdx)
    }

    private fun resolveRootModel(): NativeAdModel? {
        val productName = resolveProductName(nativeAdResponseModel.productName)
        // The "!" marker is stripped before lookup, so "!shop" and "shop" pick the same template.
        return findTemplateByProduct(productName)?.model ?: getFallbackTemplate()
    }

    /**
     * Takes the first product with an equal name, then its first template entry whose conditions
     * match the slot, then the first template with that name; a miss at any step gives null.
     */
    private fun findTemplateByProduct(productName: String?): NativeTemplate? {
        return products
            .find { it.name == productName }
            ?.templates
            ?.firstOrNull { matchesSlotConditions(it.conditions) }
            ?.template
            ?.let { name -> templates.firstOrNull { it.name == name } }
    }

    private fun resolveProductName(productName: String?) =
        productName?.takeIf { it.startsWith("!") }?.removePrefix("!") ?: productName

    private fun isSlotConditionGroup(conditionGroup: List<Condition>) =
        conditionGroup.all { it.key == "slot" && it.value == adConfig.slotName }

    private fun matchesSlotConditions(conditions: List<List<Condition>>): Boolean {
        // The outer list is an OR of groups and each group is an AND; an empty list matches every
        // slot.
        if (conditions.isEmpty()) return true
        return conditions.any { isSlotConditionGroup(it) }
    }

    private fun getFallbackTemplate(): NativeAdModel? {
        // Returns null when no fallback name is configured or no template has that name.
        return adConfig.templateConfig.fallbackTemplateName
            ?.let { name -> templates.firstOrNull { it.name == name } }
            ?.model
    }

    @Composable
    override fun Content() {
        if (rootModel == null) {
            // SideEffect runs after a successful composition, so the failure event is sent again
            // on every recomposition while no root template exists.
            SideEffect {
                adResponseListener.onBannerAdEvent(BannerAdEvent.Failure.NoTemplateFound)
            }
            return
        }

        buildNativeAdViewModel(rootModel)
            .ComposedView(modifier = Modifier.testTag("Privivan Ad"))

        // remember keeps the same state holder across recompositions, and reading value below
        // picks up the template name set by the enrichment coroutine.
        val selectedTemplateId = remember {
            leadformState.messageState
        }

        // Any template named by the message is drawn after the root tree in the same content, with
        // a plain modifier.
        templates.firstOrNull { it.name == selectedTemplateId.value }
            ?.let {
                buildNativeAdViewModel(it.model)
                    .ComposedView(modifier = Modifier)
            }
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        // Ignores direction and answers the same for left and right.
        return canScroll
    }

    companion object {
        /**
         * Public entry point. It fills in the default carousel, leadform and click handler
         * factories, and its parameter order differs from the constructor's for the listener and
         * the tracking manager.
         */
        fun create(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            nativeAdResponseModel: NativeAdResponseModel,
            adConfig: AdConfig,
            privivanAdLoadedHandler: PrivivanAdLoadedHandler,
            trackingEventsManager: TrackingEventsManager?,
            adResponseListener: AdListener2,
            products: List<Product>,
            templates: List<NativeTemplate>,
            lifecycle: Lifecycle,
            dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
        ) = PrivivanNativeAd(
            context,
            attrs,
            defStyleAttr,
            nativeAdResponseModel,
            adConfig,
            privivanAdLoadedHandler,
            adResponseListener,
            trackingEventsManager,
            products,
            templates,
            lifecycle,
            dpPixelConverter,
        )
    }
}
