/*
 * Builds the main debug section. Its one checkbox mirrors the boolean "FORCE_NPS_ASSESSMENT" in
 * "DEBUG_APP_SHARED_PREFERENCES", which defaults to false. The box is set from the stored value
 * first, and each later toggle is written back with apply().
 */
package co.zenrivel.zenrivel.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.databinding.ModuleMainBinding

class MainModule : AbstractModule() {

    override fun createView(inflater: LayoutInflater, root: ViewGroup, callback: () -> Unit): LinearLayout {
        val view = inflater.inflate(R.layout.module_main, root, false)
        val binding = ModuleMainBinding.bind(view)

        // Same file name as the other modules, so ApplicationModule's clear button also resets
        // this flag.
        val preferences = App.appContext.getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        binding.moduleMainCheckboxNpsForce.isChecked = preferences.getBoolean("FORCE_NPS_ASSESSMENT", false)
        // Attached after the initial isChecked, so the initial value is not written back.
        binding.moduleMainCheckboxNpsForce.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            preferences
                    .edit()
                    .putBoolean("FORCE_NPS_ASSESSMENT", isChecked)
                    .apply()
        }

        return binding.root
    }

}
