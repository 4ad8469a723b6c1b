/*
 * Inflates the coaching details layout and wraps its root in a binding. It builds the view model
 * from the coaching-type arguments in the fragment's bundle and observes the model's uiEvents for
 * as long as the view lives. onCreateView must run before onViewCreated, because it assigns the
 * model that the observation reads.
 */
package co.zenrivel.zenrivel.coaching.details

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.bridge.DispatchAdapter
import app.settings.ui.FunctionObserverWrapper
import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class CoachingDetailsFragment : LoadingFragment<DispatchAdapter, CoachingDetailsViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558577, container, false)
        // The layout must contain its content container
        if (J2_2.a(2131362277, view) as FrameLayout? == null) {
            val resourceName = view.resources.getResourceName(2131362277)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        binding = DispatchAdapter(layout, 10)
        // The viewModels delegate keeps the model in the fragment's ViewModelStore, so
        // configuration changes reuse it instead of building another.
        model = viewModels<CoachingDetailsViewModel> { MicroAssessmentViewModelFactory(this, 3) }.value
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.uiEvents.observe(
            viewLifecycleOwner,
            FunctionObserverWrapper(SwitchCallback(this, 2), 5)
        )
    }

    /**
     * On API 33 and later, BundleArgsExtractor reads the arguments; earlier versions read ARGS_KEY
     * directly. On that older path, a missing value or one that is not CoachingTypeArgs becomes
     * null, and !! then throws NullPointerException.
     */
    override fun createModel() = CoachingDetailsViewModel(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getCoachingTypeArgs(getArgumentsOrEmpty())
        } else {
            getArgumentsOrEmpty().getSerializable("ARGS_KEY") as? CoachingTypeArgs
        }!! as CoachingTypeArgs
    )
}
