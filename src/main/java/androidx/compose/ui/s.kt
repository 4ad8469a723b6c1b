package androidx.compose.ui

/** The modifier a composable takes. */
typealias s = Modifier
