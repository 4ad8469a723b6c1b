package app.image.size

/** One side of an image size: a number of pixels ([PixelSize]) or the image's own size. */
interface Dimension {
    /** The image's own size on this side. */
    object Original : Dimension
}
