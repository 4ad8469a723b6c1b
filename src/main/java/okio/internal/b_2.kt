package okio.internal

import files.FilePath

/** A jar at [zipPath] on [fileSystem], seen as a file system of the entries [filter] keeps. */
class b_2(
    @JvmField val zipPath: FilePath,
    @JvmField val fileSystem: Any?,
    @JvmField val filter: (FilePath) -> Boolean,
) {
    companion object {
        @JvmStatic
        fun e(zipPath: FilePath, fileSystem: Any?, filter: (FilePath) -> Boolean): b_2 = b_2(zipPath, fileSystem, filter)
    }
}
