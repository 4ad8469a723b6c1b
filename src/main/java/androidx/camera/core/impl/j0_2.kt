package androidx.camera.core.impl

/** The quirks of a camera device; [g] finds the one of a class. */
class j0_2(@JvmField val quirks: List<Any>) {
    fun <T> g(quirkClass: Class<T>): T? {
        for (quirk in quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirkClass.cast(quirk)
            }
        }
        return null
    }
}
