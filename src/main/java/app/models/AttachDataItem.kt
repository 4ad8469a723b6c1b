package app.models

import kotlinx.serialization.Serializable

/**
 * The property has no default, so the "buttonGroups" key is required on decode even though it is
 * nullable.
 */
@Serializable(with = AttachDataItemSerializer::class)
public data class AttachDataItem(
    val buttonGroups: List<ButtonGroup>?
)
