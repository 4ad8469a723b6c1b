package androidx.window.layout

/** The app's name for a window's layout. */
typealias i_2 = WindowLayoutInfo
