package androidx.compose.ui.platform

/** The app's name for the software keyboard controller. */
typealias L0_2 = SoftwareKeyboardController
