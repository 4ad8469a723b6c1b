package androidx.camera.core.impl

/** Tags attached to a capture; [b] holds none. */
class v0_2(@JvmField val tags: Map<String, Any?> = emptyMap()) {
    companion object {
        @JvmField
        val b = v0_2()
    }
}
