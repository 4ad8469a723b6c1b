package Sa

import okio.FileSystem
import okio.Path

/** The system file system ([b]) and its temporary directory ([c]). */
object t_2 {
    @JvmField
    val b: FileSystem = FileSystem.SYSTEM

    @JvmField
    val c: Path = FileSystem.SYSTEM_TEMPORARY_DIRECTORY
}
