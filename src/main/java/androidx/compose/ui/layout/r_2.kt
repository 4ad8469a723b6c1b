package androidx.compose.ui.layout

/** The app's name for a laid-out node's coordinates. */
typealias r_2 = LayoutCoordinates
