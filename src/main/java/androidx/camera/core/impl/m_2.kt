package androidx.camera.core.impl

/** Keeps the last int value handed to it by [a]. */
open class m_2 {
    @JvmField
    var value: Int = 0

    open fun a(value: Int) {
        this.value = value
    }
}
