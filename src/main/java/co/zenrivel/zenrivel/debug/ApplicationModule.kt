/*
 * Builds the application section of the debug panel. Its buttons close, recreate or identify the
 * current activity, clear the debug preferences and switch the app-wide night mode. Three
 * checkboxes mirror boolean keys in the shared "DEBUG_APP_SHARED_PREFERENCES" file, so their state
 * lasts between openings. It then adds one EnvironmentOverrideCheckBox per configured feature: the
 * icon shows whether a stored override or the feature manager's current value decides that
 * feature, and each toggle stores an override. Every listener is attached inside createView and
 * acts only later, when tapped.
 */
package co.zenrivel.zenrivel.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.databinding.ModuleApplicationBinding
import config.ConfigProvider
import app.debug.drawer.DebugActionListener
import app.debug.drawer.DebugState
import app.debug.drawer.EnvironmentState
import features.AndroidFeatureManager
import app.features.FeatureProviders

class ApplicationModule : AbstractModule() {

    override fun createView(inflater: LayoutInflater, root: ViewGroup, callback: () -> Unit): LinearLayout {
        val view = inflater.inflate(R.layout.module_application, root, false)
        val binding = ModuleApplicationBinding.bind(view)

        // finishAffinity() finishes this activity and every activity below it in the task that
        // shares its affinity. If findActivity returns null, the tap does nothing.
        binding.moduleApplicationButtonCloseApp.setOnClickListener { findActivity(it)?.finishAffinity() }
        // clear() removes every key in this file. That includes the three keys below and the keys
        // used by LoginModule and MainModule, which open the same file name. The checkboxes
        // already on screen keep their old checked state until the panel is rebuilt.
        binding.moduleApplicationButtonClearPreferences.setOnClickListener {
            App.appContext.getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply()
        }

        val nagPreferences = App.appContext.getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // A missing key reads as false, so a fresh install starts unchecked.
        binding.moduleApplicationCheckboxNag.isChecked = nagPreferences.getBoolean("FORCE_UPGRADE_NAG_KEY", false)
        // The listener is attached after isChecked is assigned, so setting the initial value does
        // not write it back.
        binding.moduleApplicationCheckboxNag.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            nagPreferences
                    .edit()
                    .putBoolean("FORCE_UPGRADE_NAG_KEY", isChecked)
                    .apply()
        }

        val requiredPreferences = App.appContext.getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        binding.moduleApplicationCheckboxRequired.isChecked = requiredPreferences.getBoolean("FORCE_UPGRADE_REQUIRED_KEY", false)
        binding.moduleApplicationCheckboxRequired.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            requiredPreferences
                    .edit()
                    .putBoolean("FORCE_UPGRADE_REQUIRED_KEY", isChecked)
                    .apply()
        }

        val webViewPreferences = App.appContext.getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        binding.moduleApplicationCheckboxWebViewDebugging.isChecked = webViewPreferences.getBoolean("WEB_VIEW_DEBUGGING_KEY", false)
        binding.moduleApplicationCheckboxWebViewDebugging.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            webViewPreferences
                    .edit()
                    .putBoolean("WEB_VIEW_DEBUGGING_KEY", isChecked)
                    .apply()
        }

        val moduleApplicationLayout = binding.root as ViewGroup
        // Adds one checkbox per configured feature, in config order; with no features, nothing is
        // added below the inflated controls.
        for (feature in ConfigProvider.config.features) {
            // Requires FeatureProviders.featureFlags to be an AndroidFeatureManager, because the
            // cast throws otherwise.
            val featureFlags = FeatureProviders.featureFlags as AndroidFeatureManager
            // The lambda is called again on each icon refresh, so a white icon shows the enabled
            // value at that moment, not at creation.
            val checkBox = EnvironmentOverrideCheckBox(moduleApplicationLayout.context) {
                featureFlags.isFeatureEnabled(feature.name)
            }
            checkBox.text = "Enable " + feature.name
            checkBox.setTextColor(ContextCompat.getColor(moduleApplicationLayout.context, R.color.color_white_100))
            // A stored override wins over the environment value
            featureFlags.isFeatureOverride(feature.name).let {
                // A true or false override gives a red icon. Null means no override, so the box
                // follows isFeatureEnabled with a white icon.
                checkBox.setState(
                    when (it) {
                        true -> DebugState.On
                        false -> DebugState.Off
                        null -> EnvironmentState(featureFlags.isFeatureEnabled(feature.name))
                    }
                )
            }
            // Every toggle stores an explicit override, even one equal to the current enabled
            // value. The box's DebugState is not changed here, so its icon colour stays as it is
            // until setState is called again or the panel is rebuilt.
            val onCheckedStateChangedListener: (Boolean) -> Unit = { isChecked: Boolean ->
                featureFlags.setFeatureOverride(feature.name, isChecked)
            }
            checkBox.setOnCheckedStateChangedListener(onCheckedStateChangedListener)
            // Full width and natural height, appended after the inflated children, so the feature
            // boxes sit at the end of the layout.
            moduleApplicationLayout.addView(checkBox, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }

        // recreate() destroys and rebuilds the current activity, running its creation path again.
        binding.moduleApplicationButtonRefresh.setOnClickListener { findActivity(it)?.recreate() }

        binding.moduleApplicationButtonAbout.setOnClickListener {
            findActivity(it)?.let { activity ->
                Toast.makeText(activity, activity.packageName, Toast.LENGTH_SHORT).show()
            }
        }

        // setDefaultNightMode is app-wide. AppCompat applies it to the running AppCompat
        // activities and to later ones.
        binding.moduleApplicationButtonNightMode.setOnClickListener {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        binding.moduleApplicationButtonTrigger.setOnClickListener(DebugActionListener(0))

        binding.moduleApplicationButtonDayMode.setOnClickListener {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        binding.moduleApplicationButtonSystemMode.setOnClickListener {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        return binding.root
    }

}
