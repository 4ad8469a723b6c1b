package push

import android.os.Bundle

/** What a push message opens when tapped (the bundle), and whether it belongs to a conversation. */
data class PushPayload(val bundle: Bundle, val isConversation: Boolean)
