package com.amplitude.experiment.evaluation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One flag definition, known by its key [a]. */
@Serializable
data class u_2(@SerialName("key") val a: String)
