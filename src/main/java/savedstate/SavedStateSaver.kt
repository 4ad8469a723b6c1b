package savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import app.settings.ScreenBinding

/** Saves the values of a saved-state map ([owner]'s source, kind 0) into a bundle. */
class SavedStateSaver(private val owner: Any, private val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        @Suppress("UNCHECKED_CAST")
        val values = (owner as ScreenBinding).source as Map<String, Any?>
        return bundleOf(*values.toList().toTypedArray())
    }
}
