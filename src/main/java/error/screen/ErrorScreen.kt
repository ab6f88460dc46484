/*
 * Turns an optional `ErrorKind` into one of three fixed error layouts. Each layout passes its own
 * image, title, subtitle and button resources to the shared `ErrorContent`.
 */
package error.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    onButtonTap: () -> Unit,
    errorKind: ErrorKind?,
) {
    // The variants are classes rather than objects, so matching uses `is`. A null kind falls to
    // `else` and gets the common layout.
    when (errorKind) {
        is ErrorKind.NoInternetError -> NoInternetErrorContent(modifier, onButtonTap)
        is ErrorKind.NoDataError -> NoDataErrorContent(modifier, onButtonTap)
        is ErrorKind.GenericError -> CommonErrorContent(modifier, onButtonTap)
        else -> CommonErrorContent(modifier, onButtonTap)
    }
}

@Composable
private fun NoInternetErrorContent(
    modifier: Modifier,
    onButtonTap: () -> Unit,
) {
    ErrorContent(
        modifier = modifier,
        errorDrawableRes = R.drawable.error_no_internet,
        errorTitleRes = R.string.error_screen_no_internet_connection_title,
        errorDescriptionRes = R.string.error_screen_no_internet_connection_subtitle,
        buttonTextRes = R.string.error_screen_button_text,
        onButtonTap = onButtonTap,
    )
}

/**
 * This layout has no button: it passes null for both the button text and the handler, so the
 * `onButtonTap` it receives is never used.
 */
@Composable
private fun NoDataErrorContent(
    modifier: Modifier,
    onButtonTap: () -> Unit,
) {
    ErrorContent(
        modifier = modifier,
        errorDrawableRes = R.drawable.error_no_data_image,
        errorTitleRes = R.string.error_screen_no_data_error_title,
        errorDescriptionRes = R.string.error_screen_no_data_error_subtitle,
        buttonTextRes = null,
        onButtonTap = null,
    )
}

@Composable
private fun CommonErrorContent(
    modifier: Modifier,
    onButtonTap: () -> Unit,
) {
    ErrorContent(
        modifier = modifier,
        errorDrawableRes = R.drawable.ic_plane,
        errorTitleRes = R.string.error_screen_common_error_title,
        errorDescriptionRes = R.string.error_screen_common_error_subtitle,
        buttonTextRes = R.string.error_screen_button_text,
        onButtonTap = onButtonTap,
    )
}
