package app.image.size

/** A width and a height, each given as a [Dimension]. */
data class Size(val width: Dimension, val height: Dimension) {

    companion object {
        /**
         * Both sides are Original, as a WRAP_CONTENT dimension resolves.
         */
        val ORIGINAL = Size(Dimension.Original, Dimension.Original)
    }
}
