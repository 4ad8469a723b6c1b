package co.zenrivel.zenrivel.components

import android.view.View

/** Hands out the root view of an inflated layout. */
interface RootViewProvider {
    fun getRoot(): View
}
