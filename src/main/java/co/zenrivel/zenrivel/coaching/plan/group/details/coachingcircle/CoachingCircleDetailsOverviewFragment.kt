package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import app.ui.binding.CoachingCircleDetailsOverviewBinding

/** The overview tab of the coaching circle details; it shares the details screen's view model. */
class CoachingCircleDetailsOverviewFragment : Fragment() {
    var binding: CoachingCircleDetailsOverviewBinding? = null

    /** The details screen's model, kept by the details navigation graph's back stack entry. */
    val model: CoachingCircleDetailsViewModel by navGraphViewModels(2131362980)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = CoachingCircleDetailsOverviewBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
