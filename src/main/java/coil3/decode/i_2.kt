package coil3.decode

/** The app's name for an image decoder. */
typealias i_2 = Decoder
