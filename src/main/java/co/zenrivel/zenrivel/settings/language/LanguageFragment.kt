/*
 * Shows a toolbar with one switch, backed by a settings view model, and checks the inflated layout
 * for its required children before building the binding. onCreateView looks each child up in turn
 * and throws naming the first one missing. onViewCreated then wires toolbar navigation and the
 * switch's change listener. It also observes the model's automatic-translation flag and its
 * events, both tied to the view lifecycle.
 */
package co.zenrivel.zenrivel.settings.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import app.ui.binding.SwitchToolbarBinding
import app.factories.CaseInvoker
import adapters.FunctionObserver
import app.settings.LanguageCallback
import common.SwitchListener
import settings.SettingsViewModel

class LanguageFragment : LoadingFragment<SwitchToolbarBinding, SettingsViewModel>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558601, container, false)
        // Tracks the view looked up last, for the error message
        var id = 2131362126
        val toolbar = J2_2.a(2131362126, view) as BuToolbar?
        if (toolbar != null) {
            val layout = view as ConstraintLayout
            id = 2131364043
            val switchFeature = J2_2.a(2131364043, view) as SwitchCompat?
            if (switchFeature != null) {
                id = 2131364203
                // These two text views must exist but are not kept in the binding.
                if ((J2_2.a(2131364203, view) as TextView?) != null) {
                    id = 2131364204
                    if ((J2_2.a(2131364204, view) as TextView?) != null) {
                        binding = SwitchToolbarBinding(layout, toolbar, switchFeature)
                        // Reached only once every lookup succeeded; a missing view throws before
                        // the model is set up.
                        initializeViewModel<SettingsViewModel>()
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Not null here, since onCreateView either set the binding or threw.
        val toolbarBinding = binding!!
        val baseActivity = AppExtensions.baseActivity(this)
        toolbarBinding.toolbar.configureDefaults(baseActivity, true, onNavigationClick = { CaseInvoker(this, 5)() })

        binding!!.toolbarSwitch.setOnCheckedChangeListener(SwitchListener(this, 0))

        // viewLifecycleOwner drops these observers when the view is destroyed, so callbacks stop
        // with the view rather than with the fragment.
        model.optedIntoAutomaticTranslation.observe(viewLifecycleOwner, FunctionObserver(LanguageCallback(this, 0), 5))

        model.events.observe(viewLifecycleOwner, FunctionObserver(LanguageCallback(this, 1), 5))
    }

    override fun createModel() = SettingsViewModel()
}
