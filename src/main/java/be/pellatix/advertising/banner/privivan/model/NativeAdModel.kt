package be.pellatix.advertising.banner.privivan.model

import ads.nativead.AdState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One element of a native ad template, as the ad init config describes it (the element's "type"
 * names its class). A type that has no serializer of its own decodes as [Default]. Sizes are in dp;
 * the one-letter accessors are the names that the view models read.
 */
@Serializable
sealed class NativeAdModel {

    /** The share of a row's or column's free space that this element takes; null: its own size. */
    val weight: Double? = null

    fun f() = weight

    @Serializable
    @SerialName("box")
    data class Box(
        val items: List<NativeAdModel> = emptyList(),
        val cornerRadius: Float = 0f,
        val borderWidth: Float = 0f,
        val borderColor: Color = Color(),
        val backgroundColor: Color = Color(),
        val padding: Padding = Padding(),
        val width: Double? = null,
        val height: Double? = null,
    ) : NativeAdModel() {
        fun b() = borderColor
        fun c() = borderWidth
        fun d() = cornerRadius
        fun e() = padding
        fun i() = backgroundColor
        fun j() = height
        fun l() = width
    }

    @Serializable
    @SerialName("row")
    data class Row(
        val items: List<NativeAdModel> = emptyList(),
        val cornerRadius: Float = 0f,
        val borderWidth: Float = 0f,
        val borderColor: Color = Color(),
        val backgroundColor: Color = Color(),
        val padding: Padding = Padding(),
        val verticalAlignment: VerticalAlignment = VerticalAlignment.top,
        val width: Double? = null,
        val height: Double? = null,
    ) : NativeAdModel() {
        fun b() = borderColor
        fun c() = borderWidth
        fun d() = cornerRadius
        fun e() = padding
        fun i() = verticalAlignment
        fun j() = backgroundColor
        fun k() = height
        fun m() = width
    }

    @Serializable
    @SerialName("column")
    data class Column(
        val items: List<NativeAdModel> = emptyList(),
        val cornerRadius: Float = 0f,
        val borderWidth: Float = 0f,
        val borderColor: Color = Color(),
        val backgroundColor: Color = Color(),
        val padding: Padding = Padding(),
        val width: Double? = null,
        val height: Double? = null,
    ) : NativeAdModel()

    /** A text element: [template] holds the text with `%s` where the resolved value goes. */
    @Serializable
    sealed class AbstractLabel : NativeAdModel() {
        val template: String = "%s"
        val isUppercase: Boolean = false
        val textColor: Color = Color("#000000", "#FFFFFF")
        val backgroundColor: Color = Color()
        val borderColor: Color = Color()
        val borderWidth: Float = 0f
        val cornerRadius: Float = 0f
        val fontSize: Float = 14f
        val minFontSize: Float? = null
        val fontWeight: Int? = null
        val fontFamily: String? = null
        val lineHeight: Float? = null
        val maxLines: Int = Int.MAX_VALUE
        val height: Double? = null
        val size: Size? = null
        val margin: Padding = Padding()
        val padding: Padding = Padding()
        val shadow: Shadow? = null
    }

    @Serializable
    @SerialName("label")
    data class Label(val text: String = "") : AbstractLabel()

    /** A label whose text is HTML; its links open on a tap. */
    @Serializable
    @SerialName("richLabel")
    data class RichLabel(val text: String = "") : AbstractLabel()

    /** Shows the lead form's error for the field whose validation id is [fieldKey]. */
    @Serializable
    @SerialName("validationLabel")
    data class ValidationLabel(val fieldKey: String = "") : AbstractLabel()

    @Serializable
    sealed class AbstractButton : NativeAdModel() {
        val label: Label = Label()
        val cornerRadius: Float = 0f
        val borderWidth: Float = 0f
        val borderColor: Color = Color()
        val backgroundColor: Color = Color()
        val padding: Padding = Padding()
        val size: Size? = null

        fun b() = borderColor
        fun c() = borderWidth
        fun d() = cornerRadius
        fun e() = padding
        fun h() = backgroundColor
        fun i(): AbstractLabel = label
        fun j() = size
    }

    /** Opens [url]: a key of the ad response ("clickUrl") or "none". */
    @Serializable
    @SerialName("button")
    data class Button(val url: String = "clickUrl") : AbstractButton()

    @Serializable
    @SerialName("image")
    data class Image(
        val url: String = "",
        val drawableName: String? = null,
        val contentMode: ContentMode = ContentMode.fit,
        val cornerRadius: Float = 0f,
        val borderWidth: Float = 0f,
        val borderColor: Color = Color(),
        val backgroundColor: Color = Color(),
        val padding: Padding = Padding(),
        val size: Size? = null,
    ) : NativeAdModel()

    @Serializable
    @SerialName("line")
    data class Line(
        val color: Color = Color(),
        val padding: Padding = Padding(),
    ) : NativeAdModel() {
        fun e() = padding
        fun h() = color
    }

    @Serializable
    @SerialName("space")
    class Space : NativeAdModel()

    @Serializable
    @SerialName("linearGradient")
    data class LinearGradient(
        val stops: List<Stop> = emptyList(),
        val start: Point? = null,
        val end: Point? = null,
    ) : NativeAdModel() {
        fun i() = stops
        fun j() = start
        fun k() = end

        @Serializable
        data class Stop(val color: Color, val position: Float) {
            fun a() = color
            fun b() = position
        }

        @Serializable
        data class Point(val x: Float, val y: Float) {
            fun a() = x
            fun b() = y
        }
    }

    /** The "advertisement" header: a text between two lines. */
    @Serializable
    @SerialName("headerText")
    data class HeaderText(
        val textAttributes: TextAttributes = TextAttributes(),
        val separatorColor: Color = Color(),
        val cornerRadius: Float = 0f,
        val borderWidth: Float = 0f,
        val borderColor: Color = Color(),
        val padding: Padding = Padding(),
    ) : NativeAdModel() {
        @Serializable
        data class TextAttributes(
            val color: Color = Color("#000000", "#FFFFFF"),
            val font: String? = null,
            val fontSize: Float = 12f,
        )
    }

    /** The DSA notice: [content] is shown, and opens the privacy link, when the ad carries one. */
    @Serializable
    @SerialName("dsa")
    data class DSA(val content: NativeAdModel = Default()) : NativeAdModel()

    @Serializable
    @SerialName("default")
    class Default : NativeAdModel()

    /** A lead form: its pages, one shown at a time. */
    @Serializable
    @SerialName("leadform")
    data class Leadform(val items: List<NativeAdModel> = emptyList()) : NativeAdModel()

    /** Goes to the lead form's page [url] (an index into its items). */
    @Serializable
    @SerialName("leadformGoToPage")
    data class LeadformGoToPage(val url: Int = 0) : AbstractButton()

    /** Closes the lead form. */
    @Serializable
    @SerialName("leadformClose")
    class LeadformClose : AbstractButton()

    @Serializable
    @SerialName("leadformCheckbox")
    data class LeadformCheckbox(
        val name: String,
        val validation: CheckboxValidation? = null,
        val color: Color = Color(),
        val onError: OnError? = null,
        val cornerRadius: Float = 0f,
        val padding: Padding = Padding(),
        val checked: Boolean = false,
    ) : NativeAdModel() {
        fun checked() = checked

        @Serializable
        data class CheckboxValidation(
            val id: String,
            val required: Boolean? = null,
            val messageIfMandatory: String? = null,
        ) {
            /** The key of this field's error in the validator. */
            val field get() = id
        }

        @Serializable
        data class OnError(val color: Color? = null)
    }

    @Serializable
    @SerialName("leadformInput")
    data class LeadformInput(
        val name: String,
        val validation: InputValidation? = null,
    ) : NativeAdModel() {
        /** The key of this field's error in the validator. */
        val id get() = validation?.id

        @Serializable
        data class InputValidation(
            val id: String,
            val required: Boolean? = null,
            val messageIfMandatory: String? = null,
            val regex: String? = null,
            val messageIfNotValid: String? = null,
        )
    }

    @Serializable
    @SerialName("leadformSubmit")
    /** Sends the form, then goes to page [id] (-1 closes the form). */
    data class LeadformSubmit(
        val id: Int = -1,
        val validation: SubmitValidation? = null,
    ) : AbstractButton() {
        @Serializable
        data class SubmitValidation(
            val id: String,
            val errorMessageTemplate: String? = null,
        )
    }

    /** A carousel: one page per sub item of the ad, each drawn from the template [items]' first element. */
    @Serializable
    @SerialName("carousel")
    data class Carousel(
        val items: List<NativeAdModel> = emptyList(),
        val indicator: CarouselIndicator? = null,
        val pageWidth: Float = 0f,
        val pageSpacing: Float = 0f,
        val itemSpacing: Float = 0f,
        val cornerRadius: Float = 0f,
        val borderWidth: Float = 0f,
        val borderColor: Color = Color(),
        val padding: Padding = Padding(),
    ) : NativeAdModel() {
        /** The pages' indicator, drawn above ([position] "top") or below ("bottom") the pages. */
        @Serializable
        sealed class CarouselIndicator {
            abstract val position: String
            abstract val padding: Padding

            /** One bar a page, filled up to the page shown. */
            @Serializable
            @SerialName("progress")
            data class Progress(
                override val position: String = "bottom",
                override val padding: Padding = Padding(),
                val backgroundColor: Color = Color(),
                val foregroundColor: Color = Color(),
                val backgroundHeight: Float = 2f,
                val foregroundHeight: Float = 2f,
                val spacing: Float = 4f,
            ) : CarouselIndicator()
        }
    }

    /** The ad's video (its VAST), played in place. */
    @Serializable
    @SerialName("video")
    class Video : NativeAdModel()

    /** The video's play/pause button; hidden while the video is in none of the states of [showWhen]. */
    @Serializable
    @SerialName("videoPlayPause")
    data class VideoPlayPause(
        val showWhen: List<AdState> = emptyList(),
        val playIcon: String? = null,
        val pauseIcon: String? = null,
        val padding: Padding = Padding(),
        val size: Size? = null,
    ) : NativeAdModel() {
        fun padding() = padding
        fun size() = size
        fun playIcon() = playIcon
        fun pauseIcon() = pauseIcon
    }

    /** The video's sound button; hidden while the video is in none of the states of [showWhen]. */
    @Serializable
    @SerialName("videoMute")
    data class VideoMute(
        val showWhen: List<AdState> = emptyList(),
        val muteIcon: String? = null,
        val unmuteIcon: String? = null,
        val padding: Padding = Padding(),
        val size: Size? = null,
    ) : NativeAdModel() {
        fun e() = padding
        fun i() = muteIcon
        fun j() = showWhen
        fun k() = size
        fun l() = unmuteIcon
    }

    /** The video's time left, a label; hidden while the video is in none of the states of [showWhen]. */
    @Serializable
    @SerialName("videoCountdown")
    data class VideoCountdown(
        val showWhen: List<AdState> = emptyList(),
    ) : AbstractLabel() {
        fun isVisibleWhen() = showWhen
    }
}
