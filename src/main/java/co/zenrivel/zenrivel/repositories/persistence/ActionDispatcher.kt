package co.zenrivel.zenrivel.repositories.persistence

import app.functions2.Function1
import co.zenrivel.zenrivel.settings.focusareas.FocusAreaType

/**
 * Shared stateless function object; [kind] selects the lambda body. Kinds 13 and 14 are empty
 * image-request builders, 7 to 9 are list key selectors, 15 keeps a reloaded page as it is and 20
 * ignores a click. R is the result type the receiving parameter expects.
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher<R>(@JvmField val kind: Int) : Function1<Any?, R> {
    override fun invoke(input: Any?): R {
        val result: Any? = when (kind) {
            // A focus-area row is keyed by its item's id; the header is its own key.
            8 -> if (input is FocusAreaType) input.focusAreaItem.id else input
            7, 9, 15 -> input
            else -> Unit
        }
        return result as R
    }
}
