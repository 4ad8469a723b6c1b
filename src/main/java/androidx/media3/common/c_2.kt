package androidx.media3.common

/** The short name the app's code uses for media3's AudioAttributes. */
typealias c_2 = AudioAttributes
