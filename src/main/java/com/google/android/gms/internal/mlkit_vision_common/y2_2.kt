package com.google.android.gms.internal.mlkit_vision_common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.zenrivel.zenrivel.R
import theme.AppColors
import theme.DisabledColor

/** The message input of a conversation. */
object y2_2 {
    /** A text field and a send button; both take input only while [enabled]. */
    @Composable
    fun a(modifier: Modifier, text: String, onTextChanged: (String) -> Unit, onSend: () -> Unit, enabled: Boolean) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = text, onValueChange = onTextChanged, modifier = Modifier.weight(1f), enabled = enabled)
            IconButton(onClick = onSend, enabled = enabled) {
                // A 30x20 dp icon centred in a 32 dp circle whose colour shows whether sending is
                // possible.
                Box(
                    modifier = Modifier.size(32.dp).background(if (enabled) AppColors.primary else DisabledColor, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(painterResource(R.drawable.ic_send_message), "Send message", Modifier.size(30.dp, 20.dp), tint = Color.White)
                }
            }
        }
    }
}
