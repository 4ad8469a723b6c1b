package com.amplitude.experiment.evaluation

import kotlinx.serialization.json.Json

/** The JSON reader for flag definitions; fields it does not know are skipped. */
object y_2 {
    @JvmField
    val a = Json { ignoreUnknownKeys = true }
}
