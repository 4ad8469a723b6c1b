package coil3.disk

import kotlin.coroutines.CoroutineContext
import okio.FileSystem
import okio.Path

/** Coil's disk cache of [maxSizeBytes] in [directory], cleaned up on [cleanupContext]. */
fun h_2(maxSizeBytes: Long, fileSystem: FileSystem, directory: Path, cleanupContext: CoroutineContext): DiskCache =
    DiskCache.Builder()
        .directory(directory)
        .fileSystem(fileSystem)
        .maxSizeBytes(maxSizeBytes)
        .cleanupCoroutineContext(cleanupContext)
        .build()
