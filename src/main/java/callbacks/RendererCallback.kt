package callbacks

/** A callback of one renderer. */
interface RendererCallback {
    val renderer: Any?
}
