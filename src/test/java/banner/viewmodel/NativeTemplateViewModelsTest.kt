package banner.viewmodel

import ads.nativead.TrackingState
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.leadform.LeadformValidator
import app.leadform.formatLabel
import banner.privivan.NativeAdPageTracker
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import com.pritefen.allNodes
import com.pritefen.nodes
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import leadform.LeadformState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Checks that native ad templates decoded from JSON become working Compose views. Each test
 * decodes templates with the same Json settings and wraps the elements in their view models. It
 * composes them in a fresh ComponentActivity and inspects the semantics tree. The tests cover a
 * box's formatted label, image and button, and a lead form checkbox that clears its validation
 * message once ticked. They also check that a carousel page on screen is reported as seen, not
 * clicked.
 */
@RunWith(RobolectricTestRunner::class)
class NativeTemplateViewModelsTest {

    // The ad init config's reading of templates: an element type without a class falls back to Default.
    private val json = Json {
        // ignoreUnknownKeys lets template keys the models do not declare pass; coerceInputValues
        // replaces nulls for non-null properties that have defaults with those defaults.
        ignoreUnknownKeys = true
        coerceInputValues = true
        serializersModule = SerializersModule {
            polymorphic(NativeAdModel::class) { default { NativeAdModel.Default.serializer() } }
        }
    }

    /**
     * Each call builds its own activity and returns its decor view, which the semantics helpers
     * search.
     */
    private fun show(viewModel: NativeAdViewModel) =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent { viewModel.ComposedView(Modifier) }
        }.window.decorView

    @Test
    fun aTemplateBoxShowsItsFormattedLabelItsImageAndAButtonThatCallsItsHandler() {
        // Every item must decode to one of the four branches below, the countdownBadge included,
        // or error() ends the test.
        val box = json.decodeFromString<NativeAdModel>(
            """{"type": "box", "cornerRadius": 8, "backgroundColor": {"light": "#FFFFFF", "dark": "#000000"},
                "items": [
                  {"type": "label", "text": "title", "template": "Ad: %s", "isUppercase": true, "minFontSize": 10},
                  {"type": "image", "url": "imageUrl", "size": {"height": 120}},
                  {"type": "countdownBadge"},
                  {"type": "button", "url": "clickUrl", "label": {"text": "cta"}, "size": {"height": 40}}
                ]}""",
        ) as NativeAdModel.Box
        // The template's text, url and label.text fields are keys into this map, not the shown
        // values.
        val response = mapOf("title" to "Summer sale", "cta" to "Shop now", "imageUrl" to "https://img.example/a.png")
        val clicks = mutableListOf<Int?>()
        val root = show(BoxViewModel(box) {
            // getValue throws on a key the map lacks; the image uses the nullable lookup instead.
            box.items.map { model ->
                val viewModel = when (model) {
                    is NativeAdModel.Label -> TextViewModel(model, model.formatLabel(response.getValue(model.text)))
                    is NativeAdModel.Image -> ImageViewModel(model, response[model.url], null)
                    is NativeAdModel.Button -> ButtonViewModel(model, response.getValue(model.label.text), { clicks += it })
                    is NativeAdModel.Default -> DefaultViewModel(model)
                    else -> error("not in the template: $model")
                }
                viewModel to model
            }
        })

        // Traced: formatLabel puts "Summer sale" into "Ad: %s" and, with isUppercase, upper-cases
        // only the inserted value, giving "Ad: SUMMER SALE".
        waitFor { "Ad: SUMMER SALE" in texts(root) }
        assertTrue("Shop now" in texts(root))
        // The image has no text, so its presence is checked through the Image role in the
        // semantics tree.
        assertTrue(nodes(root).flatMap { allNodes(it) }.any { it.config.getOrNull(SemanticsProperties.Role) == Role.Image })
        tap(root, "Shop now")
        // One tap produced exactly one call to the handler, with a null argument.
        assertEquals(listOf<Int?>(null), clicks)
    }

    @Test
    fun aLeadFormCheckboxClearsTheValidationLabelsErrorOnceTicked() {
        // The checkbox, the validation label and the Send button share this state and validator;
        // the label's fieldKey c1 ties it to the checkbox's validation.
        val state = LeadformState()
        val validator = LeadformValidator(state)
        val checkbox = NativeAdModel.LeadformCheckbox("terms", NativeAdModel.LeadformCheckbox.CheckboxValidation("c1", true, "Accept the terms"))
        validator.addCheckbox(checkbox)
        val column = json.decodeFromString<NativeAdModel>("""{"type": "column", "items": [{"type": "validationLabel", "fieldKey": "c1"}]}""") as NativeAdModel.Column
        val send = json.decodeFromString<NativeAdModel>("""{"type": "button", "label": {"text": "Send"}}""") as NativeAdModel.Button
        val root = show(ColumnViewModel(column) {
            listOf(
                LeadformCheckboxViewModel(checkbox, state, validator, false, checkbox.name, "terms box") to checkbox,
                ValidationLabelViewModel(column.items.single() as NativeAdModel.ValidationLabel, validator) to column.items.single(),
                ButtonViewModel(send, "Send", { validator.validate() }) to send,
            )
        })

        // Validating while the box is unticked must make the label show the checkbox's message.
        tap(root, "Send")
        waitFor { "Accept the terms" in texts(root) }
        assertFalse(state.getBooleanState("terms").value)

        // The box is found by the "terms box" test tag passed to its view model; single() fails
        // unless exactly one node carries it.
        val box = nodes(root).flatMap { allNodes(it) }.single { it.config.getOrNull(SemanticsProperties.TestTag) == "terms box" }
        // The box has no text to tap by, so its OnClick action is invoked directly.
        box.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        tap(root, "Send")
        // Validating again after ticking must remove the message and leave the state true.
        waitFor { "Accept the terms" !in texts(root) }
        assertTrue(state.getBooleanState("terms").value)
    }

    @Test
    fun aCarouselPageShownOnScreenIsReportedAsSeenNotClicked() {
        val carousel = json.decodeFromString<NativeAdModel>("""{"type": "carousel", "pageWidth": 200}""") as NativeAdModel.Carousel
        val label = json.decodeFromString<NativeAdModel>("""{"type": "label", "text": "title"}""") as NativeAdModel.Label
        val reported = mutableListOf<String>()
        val tracker = object : NativeAdPageTracker {
            override fun onPageImpression(page: Int) { reported += "seen $page" }
            override fun onPageClick(page: Int) { reported += "clicked $page" }
        }
        // The page builder gives page n the text "Slide n"; the tracker records impressions and
        // clicks as strings.
        val root = show(CarouselViewModel(carousel, 3, {}, tracker, TrackingState(), "carousel", "page") { TextViewModel(label, "Slide $it") to label })

        waitFor { "Slide 0" in texts(root) }
        // The first report must be an impression of page 0, with no click recorded before it.
        assertEquals("seen 0", reported.first())
    }
}
