// The stand-in for the app's backend: its WebSocket (the ActionCable endpoint /cable) for AI coaching conversations.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.Base64

/**
 * One WebSocket connection: the handshake, a welcome, a confirmation for each subscription and, for each
 * message sent to a conversation, the reply [BackendRoutes.converse] computes from the store. Text frames only;
 * pings are answered with pongs.
 */
class Cable(
    private val input: InputStream,
    private val output: OutputStream,
    private val headers: Map<String, String>,
    private val store: BackendStore,
) {
    fun run() {
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        // No subprotocol is returned, unlike ActionCable, which accepts one the client offers,
        // such as actioncable-v1-json.
        output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        send(JsonObject().apply { addProperty("type", "welcome") })
        // ActionCable sends a ping message at a fixed interval, but this loop sends none. It also
        // drops frames with opcode 0 or 2, so a fragmented message is lost, where RFC 6455 has the
        // endpoint reassemble it.
        while (true) {
            val head = input.read()
            if (head < 0) return
            val second = input.read()
            var length = (second and 0x7f).toLong()
            if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
            else if (length == 127L) length = DataInputStream(input).readLong()
            val mask = if (second and 0x80 != 0) input.readNBytes(4) else null
            val payload = input.readNBytes(length.toInt())
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (head and 0x0f) {
                1 -> command(JsonParser.parseString(String(payload)).asJsonObject)
                8 -> return frame(8, payload)
                9 -> frame(10, payload)
            }
        }
    }

    /** subscribe is confirmed; message gets the conversation's reply, or an error as the app reads one. */
    private fun command(command: JsonObject) {
        val identifier = command.get("identifier").asString
        val slug = JsonParser.parseString(identifier).asJsonObject.get("conversation_id").asString
        // An unsubscribe command is ignored here, whereas ActionCable removes the subscription.
        when (command.get("command")?.asString) {
            "subscribe" -> send(JsonObject().apply { addProperty("identifier", identifier); addProperty("type", "confirm_subscription") })
            "message" -> {
                val data = try {
                    BackendRoutes.converse(store, slug, JsonParser.parseString(command.get("data").asString).asJsonObject)
                } catch (e: HttpError) {
                    JsonObject().apply { addProperty("status", e.status); addProperty("message", e.message) }
                }
                send(JsonObject().apply {
                    addProperty("identifier", identifier)
                    add("message", JsonObject().apply { addProperty("data", data.toString()) })
                })
            }
        }
    }

    private fun send(message: JsonObject) = frame(1, BackendStandIn.gson.toJson(message).toByteArray())

    @Synchronized
    private fun frame(opcode: Int, payload: ByteArray) {
        output.write(0x80 or opcode)
        when {
            payload.size < 126 -> output.write(payload.size)
            payload.size < 65536 -> output.write(byteArrayOf(126.toByte(), (payload.size shr 8).toByte(), payload.size.toByte()))
            else -> output.write(byteArrayOf(127) + java.nio.ByteBuffer.allocate(8).putLong(payload.size.toLong()).array())
        }
        output.write(payload)
        output.flush()
    }
}
