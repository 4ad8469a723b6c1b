package co.zenrivel.zenrivel.settings.focusareas

import android.view.View

/**
 * Starts a save on every click. This listener does not check isSaving.
 */
class SaveClickListener(val fragment: FocusAreasFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.model.onSave()
    }
}
