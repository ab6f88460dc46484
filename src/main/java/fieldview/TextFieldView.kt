/*
 * Base for form fields that edit one string value through an EditText and push each change to the
 * field presenter. TextBoxInitializer builds and styles the box from the view's theme and colors.
 * attach() lets the subclass prepare the box, registers the watcher, adds the box to rootLayout
 * and then notifies the subclass. clear() empties the box without reporting that change.
 */
package fieldview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import app.extensions.ViewTinter
import com.usabilla.sdk.ubform.sdk.form.model.UbInternalTheme
import presenter.FieldPresenter
import res.Dimens

internal abstract class TextFieldView<P : FieldPresenter<*, String>>(
    context: Context,
    fieldPresenter: P
) : BaseFieldView<P>(context, fieldPresenter), BorderStyled {
    /**
     * The initializer runs on the first access to textBox, so the theme and colors are read at
     * that moment rather than at construction.
     */
    private val textBoxLazy = lazy(TextBoxInitializer(context, this))
    private val textBox: EditText by textBoxLazy
    private val textWatcher: TextWatcher = TextChangeWatcher(fieldPresenter)

    override fun clear() {
        if (isCreated()) {
            // The watcher is detached while the box is emptied, so clear() sends no empty value to
            // the presenter, and it is reattached afterwards.
            textBox.removeTextChangedListener(textWatcher)
            textBox.setText("")
            textBox.addTextChangedListener(textWatcher)
        }
    }

    override fun attach() {
        // Subclass setup runs before the watcher is registered, so text set there never reaches
        // the presenter, and onTextBoxAdded runs only once the box is in the layout.
        prepareTextBox(textBox)
        textBox.addTextChangedListener(textWatcher)
        rootLayout.addView(textBox)
        onTextBoxAdded(textBox)
    }

    abstract fun prepareTextBox(textInput: EditText)

    abstract fun onTextBoxAdded(textInput: EditText)

    fun createBackground(theme: UbInternalTheme, context: Context): Drawable {
        return BorderStyled.BorderStyleHelper.createBorderDrawable(this, theme, context)
    }

    fun focus() {
        textBox.requestFocus()
        // Selecting at the text length puts the cursor after the last character; for example,
        // "hello" gives position 5.
        textBox.setSelection(textBox.text.length)
    }

    class TextBoxInitializer<P : FieldPresenter<*, String>>(
        private val context: Context,
        private val fieldView: TextFieldView<P>
    ) : () -> EditText {

        override fun invoke() = EditText(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val actualPadding: Int =
                context.resources.getDimensionPixelSize(Dimens.ub_element_text_area_text_padding)
            setPadding(actualPadding, actualPadding, actualPadding, actualPadding)
            setHintTextColor(fieldView.colors.hint)
            setTextColor(fieldView.colors.text)
            ViewTinter.applyAccentColor(this, context, fieldView.colors.accent)
            background = fieldView.createBackground(fieldView.theme, context)
            gravity = Gravity.CENTER_VERTICAL
            textSize = fieldView.theme.fonts.textSize
            typeface = fieldView.theme.typefaceRegular
        }
    }

    class TextChangeWatcher(private val presenter: FieldPresenter<*, String>) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Only the final text is forwarded; the other two callbacks do nothing.
            presenter.updateValue(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }
}
