/*
 * Renders an article's comment section: a branded header with the comment count, then either a
 * confirmation message or an input area with a post button and an optional description with a link
 * to the posting rules. CommentsForm holds the draft text and a received flag in remembered state.
 * The caller's postComment callback does the sending, and the form swaps to the confirmation as
 * soon as that callback returns. Description fetches the rule list over the network the first time
 * the rules are opened and keeps it in remembered state, so later openings reuse it.
 */
package app.article.comments

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.article.Button
import app.article.ButtonVariant
import app.article.IconSize
import app.article.IconTitle
import app.article.IconType
import app.article.text.LinkText
import app.di.network.ApiServiceProvider
import app.fonts.titleFont as titleFonts
import com.pritefen.compose.brandColor
import be.pellatix.android.news.mobile7sur7.R
import kotlinx.coroutines.CancellationException

@Composable
fun CommentsForm(
    modifier: Modifier = Modifier,
    isLoggedIn: Boolean,
    description: String?,
    commentCount: Int,
    postComment: (String) -> Unit,
    navigateToLoginScreen: () -> Unit,
) {
    // Draft text kept with remember, so it survives recomposition but is not saved across a
    // configuration change.
    var commentText by remember { mutableStateOf("") }
    // Once set to true, nothing in this code sets it back, so the input area stays replaced by the
    // confirmation while this composable stays in the composition.
    var commentReceived by remember { mutableStateOf(false) }
    val context = LocalContext.current

    Column(modifier = modifier) {
        Header(commentCount = commentCount)

        Column(
            modifier = Modifier.background(colorResource(R.color.article_comments_form_background)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only one of the two branches is ever composed: the confirmation text, or the field,
            // button and description.
            if (commentReceived) {
                Text(
                    stringResource(R.string.article_detail_comments_comment_received),
                    modifier = Modifier.padding(20.dp),
                    style = TextStyle(color = colorResource(R.color.primaryTextColor))
                )
            }
            else {
                // Resolves to the private TextField wrapper below, which disables the field and
                // routes taps to login for anonymous users.
                TextField(
                    value = commentText,
                    isLoggedIn = isLoggedIn,
                    navigateToLoginScreen = navigateToLoginScreen,
                    onValueChange = {
                        if (it.length <= 500) {
                            // An edit that would exceed 500 characters is dropped whole rather
                            // than truncated. For example, a paste taking a 490-character draft to
                            // 510 leaves the 490-character draft unchanged.
                            commentText = it
                        }
                    },
                )

                // Both states share one button; only its label and click behaviour depend on login
                // state.
                val buttonText = if (isLoggedIn) {
                    stringResource(R.string.article_detail_comments_post_button_logged_in)
                } else {
                    stringResource(R.string.article_detail_comments_post_button_anonymous)
                }

                // On click: anonymous users go to login; logged-in users get a toast if the draft
                // is blank, and otherwise the draft is posted.
                Button(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 5.dp,
                        end = 10.dp,
                        bottom = 10.dp,
                    ),
                    text = buttonText,
                    variant = ButtonVariant.Primary,
                    fullWidth = true,
                    onClick = {
                        if (isLoggedIn)
                            if (commentText.isBlank()) {
                                // isBlank treats whitespace-only drafts as empty too, so "   "
                                // shows this toast and is never posted.
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.article_detail_comments_comment_empty),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // postComment returns Unit, so the confirmation below is shown
                                // after the callback runs, regardless of what happens to the
                                // request afterwards.
                                postComment(commentText)
                                commentReceived = true
                            }
                        else
                            navigateToLoginScreen()
                    },
                )

                // Shown only in the input branch, so the description and rules link disappear
                // together with the field once a comment is received.
                Description(description = description)
            }
        }
    }
}


@Composable
private fun Description(description: String?) {
    // Set only by the rules link and cleared on dismissal or on a failed fetch.
    var rulesVisible by remember { mutableStateOf(false) }
    // Starts empty; an empty list is what triggers the fetch below.
    var ruleList by remember { mutableStateOf(listOf<String>()) }

    // With a null description, neither the reaction text nor the rules link is composed, so
    // rulesVisible can never become true.
    if (null != description) {
        Column(
            modifier = Modifier.padding(vertical = 5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.article_detail_comments_reaction_name),
                style = TextStyle(
                    color = colorResource(R.color.primaryTextColor),
                    fontSize = 14.sp
                )
            )

            Text(
                text = description,
                style = TextStyle(
                    color = colorResource(R.color.primaryTextColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        Divider(
            modifier = Modifier.padding(horizontal = 10.dp),
            color = Color.White,
            thickness = 1.dp
        )

        LinkText(
            modifier = Modifier.padding(10.dp),
            text = stringResource(R.string.article_detail_comments_reaction_rules),
            style = TextStyle(
                color = colorResource(R.color.primaryTextColor),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            ),
            linkColor = colorResource(R.color.hyperlinkTextColor),
            onLinkClick = { rulesVisible = true }
        )
    }

    if (rulesVisible) {
        if (ruleList.isEmpty()) {
            // The constant key means the effect starts when this branch enters the composition and
            // is not restarted by recomposition. Once ruleList is filled, the branch switches to
            // the dialog and the effect leaves the composition.
            LaunchedEffect("code-of-conduct") {
                try {
                    // A new API instance is created for each fetch rather than held by this
                    // composable.
                    val mobileApi = ApiServiceProvider.createMobileApi()

                    ruleList = mobileApi.getCodeOfConduct()
                } catch (e: CancellationException) {
                    // Rethrowing keeps coroutine cancellation working when the effect leaves the
                    // composition, instead of treating cancellation as a failure.
                    throw e
                } catch (e: Exception) {
                    // Any other failure closes the rules request silently. The list stays empty,
                    // so the next tap on the link tries the fetch again.
                    rulesVisible = false
                }
            }
        }
        else {
            // The dialog can be closed by back press, a tap outside, or RuleList's own dismiss
            // callback. All three only clear rulesVisible and keep the fetched list for reuse.
            Dialog(
                onDismissRequest = { rulesVisible = false },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            ) {
                RuleList(
                    ruleList = ruleList,
                    onDismiss = { rulesVisible = false }
                )
            }
        }
    }
}


@Composable
private fun Header(commentCount: Int) {
    // White header on the brand colour, showing the icon title followed by the formatted count.
    Row(
        modifier = Modifier.background(MaterialTheme.colors.brandColor),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconTitle(
            modifier = Modifier.padding(start = 10.dp),
            iconType = IconType.Comments,
            iconSize = IconSize.LargeIconSize,
            text = stringResource(R.string.article_detail_comments_header_plural),
            color = Color.White,
        )

        Text(
            text = getHeaderText(commentCount),
            modifier = Modifier.padding(
                top = 5.dp,
                end = 10.dp,
                bottom = 5.dp,
            ),
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(titleFonts),
                lineHeight = 20.sp,
            ),
        )
    }
}


@Composable
private fun TextField(value: String, isLoggedIn: Boolean, navigateToLoginScreen: () -> Unit, onValueChange: (String) -> Unit) {
    // Named arguments such as modifier and enabled resolve this call to the Material TextField,
    // not to this private wrapper.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .height(100.dp)
            .fillMaxWidth()
            .clickable {
                // The field is disabled for anonymous users; tapping it leads to the login screen
                if (!isLoggedIn) {
                    navigateToLoginScreen()
                }
            },
        enabled = isLoggedIn,
        label = { Text(stringResource(R.string.article_detail_comments_placeholder)) },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        colors = TextFieldDefaults.textFieldColors(
            textColor = colorResource(R.color.primaryTextColor),
            backgroundColor = colorResource(R.color.primaryBackgroundColor),
            cursorColor = MaterialTheme.colors.brandColor,
            focusedIndicatorColor = MaterialTheme.colors.brandColor,
            unfocusedIndicatorColor = colorResource(R.color.darkGrey),
            focusedLabelColor = MaterialTheme.colors.brandColor
        ),
    )
}


@Composable
private fun getHeaderText(commentCount: Int): String {
    // Only an exact count of 1 takes the singular string. Zero and negative values use the plural:
    // 0 gives "0 " followed by the plural text in upper case.
    val headerText = if (commentCount == 1)
        stringResource(R.string.article_detail_comments_header_single)
    else
        stringResource(R.string.article_detail_comments_header_plural)

    // Kotlin's uppercase() uses the invariant locale, so casing does not follow the device
    // language.
    return "$commentCount ${headerText.uppercase()}"
}
