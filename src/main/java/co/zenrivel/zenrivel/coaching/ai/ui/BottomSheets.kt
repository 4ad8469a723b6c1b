/*
 * Renders the AI coaching conversation history as a Material modal bottom sheet whose main content
 * is empty, so only the sheet itself draws. Two effects tie the sheet to its caller: one restarts
 * whenever isVisible changes, and the other whenever the sheet's settled value changes. Taps on
 * the new-conversation row and on each conversation row launch coroutines in the remembered scope.
 * Each coroutine receives the sheet state, onDismiss and the callback that row needs.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.shared.viewmodels.UserSummary
import kotlinx.coroutines.launch
import theme.AppTypography
import theme.DividerColor
import theme.SurfaceColor

/**
 * The conversation history in a modal sheet laid over the chat: a title, a new-conversation action
 * and one row per past conversation. The sheet follows [isVisible]; once it settles hidden while
 * still marked visible, [onDismiss] runs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConversationsBottomSheet(
    conversations: List<UserSummary>,
    onConversationSelected: (String) -> Unit,
    onCreateNewConversation: () -> Unit,
    isVisible: Boolean,
    onDismiss: () -> Unit,
) {
    // The state starts hidden and is remembered across recompositions. An isVisible of true on
    // first composition therefore reaches the sheet only through the isVisible effect below.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The scope belongs to this composition, so coroutines launched from taps are cancelled when
    // the sheet leaves the composition.
    val scope = rememberCoroutineScope()
    // Keyed on isVisible: each time the caller flips the flag, the effect cancels any run in
    // progress and starts again, so the latest value wins.
    LaunchedEffect(isVisible) { showOrHideSheet(isVisible, sheetState) }
    // Keyed on currentValue, which changes only when the sheet settles at a new value, not while
    // it is dragged or animating.
    LaunchedEffect(sheetState.currentValue) { dismissWhenHidden(sheetState, isVisible, onDismiss) }

    ModalBottomSheetLayout(
        sheetContent = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.ai_coach_conversations_title),
                    modifier = Modifier.padding(16.dp),
                    style = AppTypography.titleLarge,
                )
                // A full-width 1dp rule separates the title from the new-conversation row and the
                // list.
                Divider(color = DividerColor, thickness = 1.dp)
                // The tap does not call the callbacks directly. It launches the helper in the
                // scope with the sheet state, onDismiss and onCreateNewConversation.
                Surface(
                    onClick = { scope.launch { hideSheetAndNotify(sheetState, onDismiss, onCreateNewConversation) } },
                    modifier = Modifier.fillMaxWidth(),
                    color = SurfaceColor,
                    elevation = 0.dp,
                ) {
                    Icon(Icons.Filled.Add, contentDescription = "New conversation", modifier = Modifier.padding(16.dp))
                }
                // An empty history shows a centred message instead of the list.
                if (conversations.isEmpty()) {
                    Text(
                        text = stringResource(R.string.ai_coach_conversations_empty),
                        modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally),
                        style = AppTypography.bodyMedium,
                    )
                } else {
                    // weight(1f, fill = true) gives the list the height left after the header rows
                    // and the bottom spacer, so a long history scrolls inside the sheet.
                    LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f, true)) {
                        // Each row builds a new ConversationSelectAction holding the scope, the
                        // sheet state, onDismiss, the selection callback and that row's
                        // conversation. Its invoke is passed as the click handler.
                        items(conversations) { conversation ->
                            Surface(
                                onClick = ConversationSelectAction(scope, sheetState, onDismiss, onConversationSelected, conversation)::invoke,
                                modifier = Modifier.fillMaxWidth(),
                                color = SurfaceColor,
                                elevation = 0.dp,
                            ) {
                                // A conversation with a null name shows an empty label.
                                Text(
                                    text = conversation.name ?: "",
                                    modifier = Modifier.padding(16.dp),
                                    style = AppTypography.bodyMedium,
                                )
                            }
                            // Compared by equality, so every row but the last gets a divider.
                            if (conversation != conversations.lastOrNull()) {
                                // With three distinct conversations, the first two rows get this
                                // inset divider and the third gets none. An earlier row equal to
                                // the last one would also get none.
                                Divider(modifier = Modifier.padding(start = 16.dp), color = DividerColor, thickness = 0.5.dp)
                            }
                        }
                    }
                }
                // Leaves 16dp of space beneath the list or the empty message at the bottom of the
                // sheet.
                Spacer(modifier = Modifier.height(16.dp))
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
    ) {}
}
