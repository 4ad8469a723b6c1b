package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Fills the space it is given with [content]; a null [modifier] fills the parent. */
@Composable
fun AiCoachingContainer(modifier: Modifier?, content: @Composable () -> Unit) {
    Box(modifier = modifier ?: Modifier.fillMaxSize()) {
        content()
    }
}
