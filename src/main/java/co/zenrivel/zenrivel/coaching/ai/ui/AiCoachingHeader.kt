/*
 * Lays out the AI coaching chat header as one full-width row: the title first, then two or three
 * icon buttons. The caller owns all state. The header only forwards taps to the given callbacks
 * and disables every button together through enabled.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTypography

/**
 * The chat's title with an info button, a new-conversation button and, when [onHistoryClicked] is
 * given, a conversation-history button; the buttons take taps only while [enabled].
 */
@Composable
fun AiCoachingHeader(
    title: String?,
    enabled: Boolean,
    onInfoClicked: () -> Unit,
    onNewConversationClicked: () -> Unit,
    onHistoryClicked: (() -> Unit)? = null,
) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null title shows an empty string. weight(1f) lets the title take whatever width the
        // buttons leave, which keeps the buttons pinned to the end of the row.
        Text(text = title ?: "", modifier = Modifier.weight(1f).padding(start = 8.dp), style = AppTypography.titleLarge)
        IconButton(onClick = onInfoClicked, enabled = enabled) {
            Icon(Icons.Filled.Info, contentDescription = "Info")
        }
        IconButton(onClick = onNewConversationClicked, enabled = enabled) {
            Icon(Icons.Filled.Add, contentDescription = "New conversation")
        }
        // Leaving onHistoryClicked null removes the history button from the row rather than
        // disabling it, so the row then holds only the info and new-conversation buttons.
        if (onHistoryClicked != null) {
            IconButton(onClick = onHistoryClicked, enabled = enabled) {
                Icon(Icons.AutoMirrored.Filled.List, contentDescription = "Conversations")
            }
        }
    }
}
