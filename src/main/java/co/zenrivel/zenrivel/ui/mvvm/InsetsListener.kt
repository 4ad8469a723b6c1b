package co.zenrivel.zenrivel.ui.mvvm

import androidx.core.view.WindowInsetsCompat

/** What a fragment's getInsetsListener returns: it is handed each new set of window insets. */
typealias InsetsListener = (WindowInsetsCompat) -> Unit
