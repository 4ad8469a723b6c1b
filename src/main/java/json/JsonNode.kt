package json

/** One node of a JSON tree. */
typealias JsonNode = kotlinx.serialization.json.JsonElement
