package co.zenrivel.zenrivel.views.widgets

/** Hears what a web page in a widget does: its title, and the tagged steps it reports. */
interface WidgetListener {
    fun e(tag: String)

    fun g(tag: String, prevFs: String, newFs: String)

    fun k()

    fun m(tag: String, prevFs: String)

    fun o(title: String)

    fun p(tag: String): Boolean

    fun q(tag: String): Boolean
}
