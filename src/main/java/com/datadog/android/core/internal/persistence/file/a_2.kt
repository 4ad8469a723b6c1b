package com.datadog.android.core.internal.persistence.file

import java.io.File

/** File checks that log nothing and never throw. */
object a_2 {
    /** Whether [file] exists. */
    @JvmStatic
    fun d(file: File, logger: Any?): Boolean = runCatching { file.exists() }.getOrDefault(false)

    /** Deletes [file], or the folder and what it holds; false when that fails. */
    @JvmStatic
    fun c(file: File, logger: Any?): Boolean = runCatching { file.deleteRecursively() }.getOrDefault(false)
}
