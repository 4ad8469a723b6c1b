package com.datadog.android.core.internal.persistence.file

import java.io.File

/** Hands out the files a feature writes to (b), reads from (g), and all of them (f). */
interface c_2 {
    fun b(): File?

    fun f(): List<File>

    fun g(): File?
}
