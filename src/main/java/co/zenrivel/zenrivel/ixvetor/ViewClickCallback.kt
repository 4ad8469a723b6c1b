/*
 * Adapts a no-argument callback into a view click handler; every type value, including unlisted
 * ones, runs that callback.
 */
package co.zenrivel.zenrivel.ixvetor

import android.view.View

internal class ViewClickCallback(private val callback: () -> Unit, private val type: Int): (View) -> Unit {
    override fun invoke(view: View) {
        when(type) {
            0 -> callback()
            1 -> callback()
            2 -> callback()
            else -> {
                callback()
            }
        }
    }
}
