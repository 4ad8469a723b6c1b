/*
 * Lays out a coach message as a column, top to bottom: the text bubble, one outlined button for
 * each entry of message.buttons, the optional compliance line, and the thumbs row on the latest
 * message only. Every tap goes back to the caller through one of the callbacks. The composable
 * holds no state of its own, so what it shows depends only on its arguments.
 */
package com.google.android.gms.internal.mlkit_vision_common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import co.zenrivel.zenrivel.shared.models.CoachingStyle
import co.zenrivel.zenrivel.shared.viewmodels.ChatCardButtonUiState
import co.zenrivel.zenrivel.shared.viewmodels.MessageUiSystem

/** The bubble of a coach message. */
object u2_2 {
    /**
     * The message text with its buttons. [complianceText], when given, is shown under it and opens
     * [onComplianceClicked]; the [isLatest] message offers thumbs up and down for its turn.
     */
    @Composable
    fun a(
        modifier: Modifier?,
        message: MessageUiSystem,
        style: CoachingStyle?,
        isLatest: Boolean,
        isSystem: Boolean,
        complianceText: String?,
        onButtonClicked: (ChatCardButtonUiState) -> Unit,
        onComplianceClicked: () -> Any,
        onThumbsButtonClicked: (String, Boolean) -> Unit,
        expanded: Boolean,
        label: String?,
        count: Int?,
    ) {
        // A null modifier falls back to the empty Modifier, so callers may pass null.
        Column(modifier = modifier ?: Modifier) {
            Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceVariant) {
                Text(text = message.text, modifier = Modifier.padding(12.dp))
            }
            // Buttons appear in list order, and an empty list shows none; each tap hands that
            // button's state to onButtonClicked as it is.
            message.buttons.forEach { button ->
                OutlinedButton(onClick = { onButtonClicked(button) }) { Text(button.displayContent) }
            }
            if (complianceText != null) {
                // clickable comes before padding, so the 4 dp above and below the text are part of
                // the tap area.
                Text(
                    text = complianceText,
                    modifier = Modifier.clickable { onComplianceClicked() }.padding(vertical = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if (isLatest) {
                // Feedback is keyed by the turn id when the message has one, else by the message
                // id, so both buttons send the same key; a message with a null turnId and id m1
                // reports ("m1", true) for up.
                val turnId = message.turnId ?: message.id
                Row {
                    IconButton(onClick = { onThumbsButtonClicked(turnId, true) }) {
                        Icon(Icons.Filled.ThumbUp, contentDescription = "Thumbs up")
                    }
                    IconButton(onClick = { onThumbsButtonClicked(turnId, false) }) {
                        // The down button uses the ThumbUp icon turned 180 degrees; only its
                        // description and the false flag set it apart from up.
                        Icon(Icons.Filled.ThumbUp, contentDescription = "Thumbs down", modifier = Modifier.rotate(180f))
                    }
                }
            }
        }
    }
}
