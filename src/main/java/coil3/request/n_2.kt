package coil3.request

/** The options an image request is fetched and decoded with. */
typealias n_2 = Options
