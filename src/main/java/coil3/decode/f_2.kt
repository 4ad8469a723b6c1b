package coil3.decode


/** The result of a decode: the image, and whether it is smaller than the source. */
typealias f_2 = DecodeResult
