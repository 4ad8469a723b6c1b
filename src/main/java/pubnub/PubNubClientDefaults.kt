package pubnub

import io.ktor.util.m_2

/** The shared provider of realtime messaging clients. */
object PubNubClientDefaults {
    @JvmStatic
    val clientProvider = m_2()
}
