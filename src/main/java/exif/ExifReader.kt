package exif

import android.media.ExifInterface
import java.io.InputStream

/** Reads the EXIF tags of an image. */
class ExifReader(input: InputStream) {
    private val exif = ExifInterface(input)

    /** The integer value of [tag], or [default] when the image has none. */
    fun readInt(default: Int, tag: String): Int = exif.getAttributeInt(tag, default)

    /** How far the image must be turned clockwise to show upright. */
    fun getRotationDegrees(): Int = when (readInt(ExifInterface.ORIENTATION_NORMAL, ExifInterface.TAG_ORIENTATION)) {
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
        else -> 0
    }
}
