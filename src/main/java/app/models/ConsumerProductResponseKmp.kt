package app.models

import kotlinx.serialization.Serializable

/**
 * Both properties lack defaults, so each key must be present or decoding fails.
 */
@Serializable
data class ConsumerProductResponseKmp(
    val consumerProducts: List<ConsumerProductKmp>,
    @Serializable(with = MetaKmpSerializer::class)
    val meta: ConfigRecord,
)
