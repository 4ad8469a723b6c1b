package com.google.android.gms.internal.mlkit_vision_common

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The conversation starter button: its text, tapped through onClick. */
object x2_2 {
    @JvmStatic
    fun a(changed: Int, composer: Composer, modifier: Modifier?, text: String, topic: String?, onClick: () -> Unit) {
        val content: @Composable () -> Unit = {
            OutlinedButton(onClick = onClick, modifier = modifier ?: Modifier) { Text(text) }
        }
        // A composable lambda is called with the caller's composer, as its compiled form takes it.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
