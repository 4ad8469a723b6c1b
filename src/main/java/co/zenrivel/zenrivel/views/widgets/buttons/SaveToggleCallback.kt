package co.zenrivel.zenrivel.views.widgets.buttons

/** A save toggle's click: kind 0 (now saved) asks to unsave, any other kind asks to save. */
class SaveToggleCallback(private val listener: Function1<*, *>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: Any?) {
        (listener as (Boolean) -> Any?).invoke(kind != 0)
    }
}
