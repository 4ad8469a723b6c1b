package pathio

/** The byte buffer paths are parsed from. */
typealias DataBuffer = okio.Buffer
