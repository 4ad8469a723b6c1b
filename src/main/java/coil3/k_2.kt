package coil3

/** An image Coil loaded. */
typealias k_2 = Image
