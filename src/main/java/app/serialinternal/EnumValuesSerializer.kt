package app.serialinternal

import kotlinx.serialization.descriptors.SerialDescriptor

/** An enum's serializer: its constants, and the descriptor given in place of the built one, if any. */
class EnumValuesSerializer(
    @JvmField val values: Array<out Enum<*>>,
    @JvmField val overriddenDescriptor: SerialDescriptor?,
)
