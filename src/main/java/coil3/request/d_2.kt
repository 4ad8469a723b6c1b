package coil3.request

/** The app's name for Coil's image request builder. */
typealias d_2 = ImageRequest.Builder
