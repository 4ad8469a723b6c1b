package co.zenrivel.zenrivel.settings.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.material3.b_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.model.i_2
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionViewModelSupplier
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.ui.mvvm.`MvvmFragment$initializeViewModel$lambda$4$$inlined$viewModels$default$2`
import co.zenrivel.zenrivel.ui.mvvm.`MvvmFragment$initializeViewModel$lambda$4$$inlined$viewModels$default$3`
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import databinding.FragmentSwitchAndToolbarBinding
import app.factories.CaseInvoker
import kotlin.LazyThreadSafetyMode
import adapters.FunctionObserver
import app.settings.LanguageCallback
import settings.LanguageSwitchListener
import settings.SettingsViewModel

class LanguageFragment : LoadingFragment<FragmentSwitchAndToolbarBinding, SettingsViewModel>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in order. id is updated before each lookup so that the
        // exception names the view that was missing.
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
                // These two TextViews must exist, but they are not kept in the binding.
                if ((J2_2.a(2131364203, view) as TextView?) != null) {
                    id = 2131364204
                    if ((J2_2.a(2131364204, view) as TextView?) != null) {
                        binding = FragmentSwitchAndToolbarBinding(layout, toolbar, switchFeature)
                        // LazyThreadSafetyMode.NONE does no locking, so this lazy value must only
                        // be read from one thread.
                        val owner = b_2.t(SubscriptionViewModelSupplier(null, this, 1), LazyThreadSafetyMode.NONE)
                        val modelClass = SettingsViewModel::class
                        val storeProducer =
                            `MvvmFragment$initializeViewModel$lambda$4$$inlined$viewModels$default$2`(owner)
                        val extrasProducer =
                            `MvvmFragment$initializeViewModel$lambda$4$$inlined$viewModels$default$3`(null, owner)
                        val store = storeProducer.invoke()
                        val factory = MicroAssessmentViewModelFactory(this, 3)
                        val extras = extrasProducer.invoke()
                        val provider = i_2(store, factory, extras)
                        // qualifiedName is null for local and anonymous classes. Those cannot be
                        // keyed, so they are rejected here.
                        val name = modelClass.qualifiedName
                            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                        // This key has the same form as ViewModelProvider's default key. A default
                        // lookup of SettingsViewModel on the same store therefore returns this
                        // same instance.
                        viewModel = provider.H(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set in onCreateView, which throws rather than returning without a binding.
        val toolbarBinding = binding!!
        val baseActivity = AppExtensions.baseActivity(this)
        BuToolbar.configureDefaults(toolbarBinding.toolbar, baseActivity, true, false, null, CaseInvoker(this, 5), 12)

        binding!!.switchFeature.setOnCheckedChangeListener(LanguageSwitchListener(this, 0))

        // Tied to viewLifecycleOwner, so observers are removed when the view is destroyed, even if
        // the fragment itself survives.
        getModel().optedIntoAutomaticTranslation.observe(viewLifecycleOwner, FunctionObserver(LanguageCallback(this, 0), 5))

        getModel().events.observe(viewLifecycleOwner, FunctionObserver(LanguageCallback(this, 1), 5))
    }

    override fun createModel() = SettingsViewModel()
}
