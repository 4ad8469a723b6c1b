package coil3

/** The app's image loader. */
typealias p = ImageLoader
