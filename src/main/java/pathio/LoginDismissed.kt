package pathio

/** A file-system path. */
typealias LoginDismissed = okio.Path
