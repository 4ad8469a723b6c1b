/*
 * Draws the user's own message as a rounded bubble with the text padded 12 dp inside, in the
 * primary container colour rather than the surfaceVariant of the coach's bubble.
 */
package com.google.android.gms.internal.mlkit_vision_common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The bubble of a message the user sent. */
object w2_2 {
    @Composable
    fun a(text: String, modifier: Modifier?) {
        // A null modifier falls back to the empty Modifier.
        Surface(modifier = modifier ?: Modifier, shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.primaryContainer) {
            Text(text = text, modifier = Modifier.padding(12.dp))
        }
    }
}
