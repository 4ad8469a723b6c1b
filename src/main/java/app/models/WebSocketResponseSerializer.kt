package app.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * The concrete serializer is chosen from the JSON content before decoding.
 */
object WebSocketResponseSerializer : JsonContentPolymorphicSerializer<WebSocketResponse>(WebSocketResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out WebSocketResponse> {
        // A non-object element, such as an array or primitive, throws IllegalArgumentException
        // here.
        val jsonObject = element.jsonObject
        val typeElement = jsonObject["type"]
        
        // Check if it's a welcome message
        if (typeElement != null && typeElement is JsonPrimitive && typeElement.content == "welcome") {
            return WelcomeMessage.serializer()
        }
        
        // Check if it's a ping message
        if (typeElement != null && typeElement is JsonPrimitive && typeElement.content == "ping") {
            return PingMessage.serializer()
        }
        
        // Check if it's a confirm_subscription message
        if (typeElement != null && typeElement is JsonPrimitive && typeElement.content == "confirm_subscription") {
            return SubscriptionConfirmation.serializer()
        }
        
        // Otherwise, expect a message field indicating it's a ConversationMessage
        if (jsonObject.containsKey("message")) {
            return ConversationMessage.serializer()
        }
        
        // If we can't determine the type, throw an exception
        throw IllegalArgumentException("Unsupported WebSocketResponse.\n$element")
    }
}
