/*
 * Packs one of four calls into a no-argument function picked by p: 0 saves, 1 posts the singleton
 * event, 2 reloads, any other value navigates up; function0 must match each cast.
 */
package co.zenrivel.zenrivel.settings.focusareas

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

class FocusAreasAction(val function0: LifecycleOwner, private val p: Int) : () -> Unit {

    override fun invoke() {
        when (p) {
            0 -> (function0 as FocusAreasViewModel).onSave()
            1 -> (function0 as FocusAreasViewModel).events.value = FocusAreaSingleton.INSTANCE
            2 -> (function0 as FocusAreasViewModel).loadData()
            else -> (function0 as FocusAreasFragment).findNavController().navigateUp()
        }
    }
}
