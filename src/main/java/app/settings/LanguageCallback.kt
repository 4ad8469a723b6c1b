/*
 * Reacts to a value from the language settings screen according to kind. With 0 the value is a
 * nullable Boolean that is copied into the toolbar switch; with any other kind it is read as a
 * LanguageEvent, and NavigateBack pops the back stack. Unit is returned in both cases.
 */
package app.settings

import app.ui.binding.SwitchToolbarBinding
import co.zenrivel.zenrivel.settings.language.LanguageFragment
import androidx.navigation.fragment.findNavController

class LanguageCallback(
    val fragment: LanguageFragment,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        when (this.kind) {
            0 -> {
                val checked = p0 as Boolean?
                val binding = this.fragment.binding!! as SwitchToolbarBinding
                // A null value for kind 0 throws NullPointerException here, after the binding has
                // already been read.
                binding.toolbarSwitch.isChecked = checked!!
                return Unit
            }
        }
        if (p0 as LanguageEvent? == LanguageEvent.NavigateBack) {
            this.fragment.findNavController().popBackStack()
        }
        return Unit
    }
}
