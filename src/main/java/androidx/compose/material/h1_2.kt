package androidx.compose.material

/** The app's name for a modal bottom sheet's state. */
typealias h1_2 = ModalBottomSheetState
