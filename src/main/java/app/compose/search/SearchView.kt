/*
 * Renders a single-line search field whose text belongs to the caller: each keystroke goes out
 * through onValueChange, and the field shows whatever value is passed back in. Queries are
 * submitted from the keyboard's search action or from the leading search icon, both using the
 * current value. The trailing close icon clears the text and submits an empty query. The field
 * itself is transparent, so the rounded panel behind it supplies the visible background.
 */
package app.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.primaryTextColor

@Composable
fun SearchView(
    modifier: Modifier = Modifier,
    onQuerySubmit: (String) -> Unit,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String
) {
    // This is null when no software keyboard controller is available, which is why the call that
    // hides the keyboard after a search is a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Padding comes before background in the chain, so the rounded panel is drawn inset by 10dp
    // instead of reaching the edges of the available width.
    val containerModifier = modifier
        .fillMaxWidth()
        .padding(10.dp)
        .background(colorResource(R.color.search_panel_background), shape = RoundedCornerShape(5.dp))
    // Only the keyboard's search action hides the keyboard; submitting through the search icon
    // leaves the keyboard as it is.
    val keyboardActions = KeyboardActions(onSearch = {
        onQuerySubmit(value)
        keyboardController?.hide()
    })
    val colorScheme = MaterialTheme.colors
    val textColor = colorScheme.primaryTextColor
    // Transparent background and indicators so the rounded panel background shows through
    val colors = TextFieldDefaults.textFieldColors(
        textColor = textColor,
        backgroundColor = Color.Transparent,
        cursorColor = Color.Black,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )
    // The clear button passes the empty string straight to onQuerySubmit because value still holds
    // the old text until the caller recomposes with the cleared value.
    TextField(
        modifier = containerModifier,
        value = value,
        onValueChange = onValueChange,
        placeholder = { Text(text = placeholder) },
        singleLine = true,
        maxLines = 1,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = keyboardActions,
        leadingIcon = {
            IconButton(
                content = { Icon(Icons.Filled.Search, contentDescription = null) },
                onClick = {
                    onQuerySubmit(value)
                }
            )
        },
        trailingIcon = {
            IconButton(
                content = { Icon(Icons.Filled.Close, contentDescription = null) },
                onClick = {
                    onValueChange("")
                    onQuerySubmit("")
                }
            )
        },
        colors = colors,
    )
}
