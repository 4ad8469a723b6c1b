package La

/** The app's name for the annotation giving a property or enum value its other JSON names. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
typealias u_2 = kotlinx.serialization.json.JsonNames
