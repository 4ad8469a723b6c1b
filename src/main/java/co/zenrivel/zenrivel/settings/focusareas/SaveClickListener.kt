package co.zenrivel.zenrivel.settings.focusareas

import android.view.View

/**
 * Calls onSave on every click; onSave itself ignores a click while a save runs.
 */
class SaveClickListener(val fragment: FocusAreasFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.model.onSave()
    }
}
