package co.zenrivel.zenrivel.utils

/** Kinds of network connection. */
object NetworkUtil {
    enum class Type {
        WIFI,
        MOBILE,
        ETHERNET,
        VPN,
        NOT_CONNECTED
    }
}
