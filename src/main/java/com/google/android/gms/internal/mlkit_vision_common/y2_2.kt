package com.google.android.gms.internal.mlkit_vision_common

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The message input of a conversation. */
object y2_2 {
    /** A text field and a send button; both take input only while [enabled]. */
    @Composable
    fun a(modifier: Modifier, text: String, onTextChanged: (String) -> Unit, onSend: () -> Unit, enabled: Boolean) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = text, onValueChange = onTextChanged, modifier = Modifier.weight(1f), enabled = enabled)
            IconButton(onClick = onSend, enabled = enabled) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
            }
        }
    }
}
