package co.zenrivel.zenrivel.utils

import android.net.Uri

import java.io.File

/**
 * A pair holding a [File] and its [Uri].
 */
data class FileAndUri internal constructor(val file: File, val uri: Uri)
