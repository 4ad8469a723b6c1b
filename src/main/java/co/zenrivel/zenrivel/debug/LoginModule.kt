/*
 * Builds the login section of the debug panel. An environment spinner is bound to the DebugConfig
 * store. A cluster-alias spinner saves its choice as "ClusterOverrideAlias" in
 * DebugConfig.preferences. Two checkboxes mirror keys in "DEBUG_APP_SHARED_PREFERENCES". Each
 * control is first set to its stored value and only then given its listener.
 */
package co.zenrivel.zenrivel.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.config.DebugEnvironment
import co.zenrivel.zenrivel.databinding.ModuleLoginBinding
import co.zenrivel.zenrivel.network.services.ClusterConfigs
import config.ConfigProvider
import config.ConfigStore
import config.DebugConfig

class LoginModule : AbstractModule() {
    /**
     * Assigned in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ModuleLoginBinding

    /**
     * Read once, when the module is constructed. The spinner code below casts it to DebugConfig
     * and throws if it is any other ConfigStore.
     */
    val store: ConfigStore = ConfigProvider.fallbackConfig.value.store

    override fun createView(inflater: LayoutInflater, root: ViewGroup, callback: () -> Unit): LinearLayout {
        val view = inflater.inflate(R.layout.module_login, root, false)
        binding = ModuleLoginBinding.bind(view)

        val environmentAdapter = ArrayAdapter<String>(binding.root.context, R.layout.spinner_text)
        environmentAdapter.setDropDownViewResource(R.layout.spinner_item)
        // One row per DebugEnvironment constant in declaration order, shown by its displayString.
        // The stored environment is matched by that same string.
        environmentAdapter.addAll(DebugEnvironment.entries.map { it.displayString })
        binding.moduleLoginEnvironment.adapter = environmentAdapter
        binding.moduleLoginEnvironment.setSelection(environmentAdapter.getPosition((store as DebugConfig).environment.displayString))
        binding.moduleLoginEnvironment.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Passes the selected row's display string, not the enum constant, to
            // updateEnvironment.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (store as DebugConfig).updateEnvironment(environmentAdapter.getItem(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        val clusterAdapter = ArrayAdapter<String>(binding.root.context, R.layout.spinner_text)
        clusterAdapter.setDropDownViewResource(R.layout.spinner_item)
        // An extra last row that means no cluster override.
        val defaultText = " - "
        // Uses each cluster's first alias. For example, three clusters give four rows, and row 3
        // is " - ".
        val clusterAliases = ClusterConfigs.entries.map { it.config.aliases.first() } + listOf(defaultText)
        clusterAdapter.addAll(clusterAliases)
        binding.moduleLoginAlias.adapter = clusterAdapter

        val clusterAlias = DebugConfig.preferences.getString("ClusterOverrideAlias", null)
        // With no stored alias, the selection falls back to the " - " row.
        binding.moduleLoginAlias.setSelection(clusterAliases.indexOf(clusterAlias ?: defaultText))
        binding.moduleLoginAlias.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // " - " or a blank alias becomes null, and putString with null removes the key.
                // Choosing " - " therefore clears the override, and the next opening falls back to
                // " - ".
                val alias = clusterAdapter.getItem(position)?.takeIf { it.isNotBlank() && it != defaultText }
                DebugConfig.preferences.edit().putString("ClusterOverrideAlias", alias).apply()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        val drawerPreferences = App.appContext.getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // Unlike the other debug flags, a missing key reads as true here, so the drawer is on by
        // default.
        binding.moduleLoginCheckboxDrawer.isChecked = drawerPreferences.getBoolean("ENABLE_DEBUG_DRAWER_KEY", true)
        binding.moduleLoginCheckboxDrawer.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            drawerPreferences
                .edit()
                .putBoolean("ENABLE_DEBUG_DRAWER_KEY", isChecked)
                .apply()
        }

        // Same file that ApplicationModule's clear button wipes, which also resets this flag and
        // the drawer flag.
        val serializationPreferences = App.appContext.getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        binding.moduleLoginCheckboxKotlinSerialization.isChecked = serializationPreferences.getBoolean("KOTLIN_SERIALIZATION_KEY", false)
        binding.moduleLoginCheckboxKotlinSerialization.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            serializationPreferences
                .edit()
                .putBoolean("KOTLIN_SERIALIZATION_KEY", isChecked)
                .apply()
        }

        return binding.root
    }
}
