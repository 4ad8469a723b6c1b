package storage

import java.io.File

/** The folder the crash reporter keeps its files in. */
class CrashFileStore(@JvmField val rootDir: File)
