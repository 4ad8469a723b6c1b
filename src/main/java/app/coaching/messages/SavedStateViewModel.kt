/*
 * A ViewModel with no logic of its own that exposes its SavedStateHandle publicly.
 */
package app.coaching.messages

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Values stored in the handle survive process recreation, unlike ordinary ViewModel fields.
 */
class SavedStateViewModel(val handle: SavedStateHandle) : ViewModel() {
}
