/*
 * Draws a poll card and connects it to a per-poll view model. PollView builds that view model from
 * the app database's poll DAO, collects its state and passes it into PollCompose. PollCompose
 * holds no state of its own: under a shared header and question band, it shows either the voting
 * list or the results list. Taps go back out as callbacks for option selection, voting and screen
 * switching. The view model then emits a new PollUiState, and recomposition picks the screen and
 * the button states from it. The header badge is clipped by a shape whose outline comes from
 * PollTrianglePath.
 */
package app.poll

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.article.Button
import app.article.ButtonState
import app.article.ButtonVariant
import com.dallania.module.network.model.Option
import com.dallania.module.network.model.Poll
import com.pritefen.compose.MaterialThemeCompose
import com.pritefen.compose.buttonStyle
import com.pritefen.db.AppDatabase
import be.pellatix.android.news.mobile7sur7.R

/**
 * Built once at file level and shared by every PollHeader. The path is computed from the size of
 * whatever it clips, so one instance fits any badge size.
 */
private val shape = GenericShape(
    PollTrianglePath
)

private val samplePoll = Poll(
    question = "Wie wint de Champions Legue?",
    picture = "",
    id = "",
    totalVotes = 92929,
    isVotingEnabled = true,
    options = listOf(
        Option("Manchester City", "5", 123, 36),
        Option("Bayer Munich", "4", 222, 34),
        Option("Real Madrid", "3", 333, 24),
        Option("Chelsea", "2", 2, 12),
        Option("AC Milan", "1", 2, 1)
    )
)

/**
 * Entry point for a single poll. It wires storage and a view model around the stateless
 * PollCompose.
 */
@Composable
fun PollView(
    initialPoll: Poll
) {
    // Runs on every recomposition. The repository built from it is used only when the factory has
    // to create a new view model.
    val pollDao = AppDatabase.getInstance(LocalContext.current).pollDao()
    val pollRepository = PollRepositoryImpl(pollDao)
    // Keying by poll id gives each distinct poll its own view model within the same owner. A later
    // recomposition with the same id reuses the existing instance, so a changed initialPoll with
    // that id is not applied.
    val viewModel: PollViewModel = viewModel(
        key = initialPoll.id,
        factory = object : ViewModelProvider.Factory {
            // Ignores modelClass and always builds a PollViewModel. The unchecked cast holds only
            // because the call site asks for PollViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PollViewModel(initialPoll, pollRepository) as T
            }
        },
    )

    // Subscribes to the view model's state flow, so each new PollUiState recomposes PollCompose.
    val uiState: PollUiState by viewModel.state.collectAsState()
    // Method references hand the view model's handlers to the UI. This lets PollCompose be driven
    // by any PollUiState without knowing about the view model.
    PollCompose(
        uiState = uiState,
        onItemSelected = viewModel::setSelectedOption,
        vote = viewModel::vote,
        showScreen = viewModel::setPollScreen,
    )
}

/**
 * Lays out the header, the question and then one of two screens. Everything shown comes from
 * uiState, and every user action leaves through the three callbacks.
 */
@Composable
fun PollCompose(
    uiState: PollUiState,
    onItemSelected: (String?) -> Unit,
    vote: () -> Unit,
    showScreen: (PollScreen) -> Unit
) {
    MaterialThemeCompose {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .border(BorderStroke(1.dp, Color.LightGray))
                .background(colorResource(id = R.color.primaryBackgroundColor)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PollHeader()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.vote_background_color))
            ) {
                // The question sits centred in a band that shares its background colour with the
                // option rows below.
                Text(
                    text = uiState.poll.question.toString(),
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 20.dp)
                        .align(Alignment.Center),
                    style = buttonStyle.copy(fontSize = 21.sp)
                )
            }
            // isVoteScreen alone picks the screen. Both screens call showScreen to flip it through
            // the view model.
            if (uiState.isVoteScreen)
                VotingScreen(
                    uiState,
                    onItemSelected,
                    vote,
                    showScreen
                )
            else
                VoteResultsScreen(uiState = uiState, showScreen = showScreen)
        }
    }
}

/**
 * Brand-coloured bar with an icon inside a darker slanted badge, followed by a fixed label.
 */
@Composable
private fun PollHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = colorResource(id = R.color.brandColor)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping before the background keeps the dark colour inside the slanted outline. The
        // padding that follows widens the badge around the icon.
        Box(
            modifier = Modifier
                .clip(shape)
                .background(color = colorResource(id = R.color.brandDarkColor))
                .padding(horizontal = 5.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.poll_header),
                contentDescription = "poll_header",
                modifier = Modifier
                    .padding(10.dp),
                tint = Color.White
            )
        }
        // The label is a fixed string, shown as POLL after uppercasing, and is not taken from
        // string resources.
        Text(
            text = "poll".uppercase(),
            modifier = Modifier
                .padding(horizontal = 10.dp),
            style = buttonStyle.copy(color = Color.White, fontSize = 21.sp)
        )
    }
}

/**
 * Results view. Each option gets its label with a percentage and a progress bar, followed by the
 * total vote count and, if the user has not voted yet, a button back to voting.
 */
@Composable
private fun VoteResultsScreen(
    uiState: PollUiState,
    showScreen: (PollScreen) -> Unit
) {
    Box {
        Column {
            uiState.poll.options.forEach { item ->
                Column(
                    modifier = Modifier
                        .background(color = colorResource(id = R.color.vote_background_color))
                        .heightIn(min = 50.dp)
                        .padding(bottom = 10.dp)
                ) {
                    // The percentage is printed as stored on the option and is not recomputed from
                    // vote counts.
                    Text(
                        text = "${item.label} (${item.votesPercent}%)",
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .padding(bottom = 5.dp),
                        style = TextStyle(
                            fontSize = 17.sp,
                            color = colorResource(id = R.color.primaryTextColor)
                        )
                    )
                    // The bar takes a fraction of 1, so the percentage is divided by 100. For
                    // example, 36 fills 0.36 of the track, and a null percentage gives an empty
                    // bar.
                    LinearProgressIndicator(
                        progress = (item.votesPercent?.toFloat() ?: 0F) / 100,
                        modifier = Modifier
                            .height(10.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp),
                        color = colorResource(id = R.color.tertiaryColor),
                        trackColor = Color.LightGray
                    )
                    Spacer(
                        modifier = Modifier
                            .heightIn(min = 5.dp)
                    )
                }
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = Color.LightGray
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 10.dp)
            ) {
                // The total count is followed by a localised word for votes, such as 92929 and
                // that suffix.
                Text(
                    text = "${uiState.poll.totalVotes} ${stringResource(id = R.string.votes)}",
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .align(Alignment.CenterStart),
                    style = TextStyle(
                        fontSize = 17.sp,
                        color = colorResource(id = R.color.primaryTextColor)
                    )
                )
                // The way back to voting is offered only while isPollVoted is false. Once a vote
                // is recorded, this screen has no route back to the voting list.
                if (!uiState.isPollVoted) {
                    Button(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        text = stringResource(id = R.string.vote_also),
                        variant = ButtonVariant.Secondary,
                        onClick = { showScreen(PollScreen.VOTE_SCREEN) }
                    )
                }
            }
        }
    }
}

/**
 * Voting view. It shows one radio row per option, a button to view results without voting, and a
 * vote button that is enabled only when voting is possible.
 */
@Composable
private fun VotingScreen(
    uiState: PollUiState,
    onItemSelected: (String?) -> Unit,
    vote: () -> Unit,
    showScreen: (PollScreen) -> Unit
) {
    Box {
        Column {

            // A row counts as selected when its value equals selectedOptionValue. Options that
            // share a value would therefore all show as selected together.
            uiState.poll.options.forEachIndexed { _, item ->
                val isOptionSelected = item.value == uiState.selectedOptionValue
                // selectable makes the whole row tappable. The RadioButton has its own onClick
                // too, so tapping either the row or the radio reports the same value. Tapping the
                // option that is already selected calls onItemSelected again with the same value.
                Row(
                    modifier = Modifier
                        .background(color = colorResource(id = R.color.vote_background_color))
                        .heightIn(min = 50.dp)
                        .fillMaxWidth()
                        .selectable(
                            selected = isOptionSelected,
                            onClick = {
                                onItemSelected(item.value)
                            }
                        )
                        .padding(vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = isOptionSelected,
                        onClick = {
                            onItemSelected(item.value)
                        },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colorResource(id = R.color.tertiaryColor)
                        )
                    )
                    Text(
                        text = item.label.toString(),
                        style = TextStyle(
                            fontSize = 17.sp,
                            color = colorResource(id = R.color.primaryTextColor)
                        )
                    )
                }
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = Color.LightGray
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
            ) {
                // Switches to results through the view model without voting, whatever the current
                // selection is.
                Button(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(id = R.string.vote_show_results),
                    variant = ButtonVariant.Tertiary,
                    onClick = {
                        showScreen(PollScreen.RESULT_VIEW)
                    }
                )

                // Voting needs a selected option and a poll that is open for votes
                val isVoteEnabled =
                    uiState.selectedOptionValue != null && uiState.poll.isVotingEnabled == true
                // Gated only by isVoteEnabled through ButtonState. The comparison with true treats
                // a null isVotingEnabled as closed, so the button stays Disabled until an option
                // is chosen on an open poll.
                Button(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(vertical = 5.dp)
                        .padding(end = 5.dp),
                    text = stringResource(id = R.string.vote),
                    variant = ButtonVariant.Primary,
                    state = if (isVoteEnabled) ButtonState.Default else ButtonState.Disabled,
                    onClick = { vote() }
                )
            }
        }
    }
}
