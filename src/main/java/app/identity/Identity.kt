package app.identity

/**
 * The [Identity] data class holds the identifiers and properties associated with a user.
 *
 * @property userId An identifier for the user.
 *
 * @property deviceId An identifier for the device.
 *
 * @property userProperties A map of user traits or attributes.
 */
data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any?> = emptyMap(),
)
