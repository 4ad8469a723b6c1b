/*
 * Shows a coaching circle's overview tab by inflating its view binding and handing three of the
 * shared model's LiveData values to CoachingCircleOverviewUpdater observers, each built with its
 * own kind number. The binding is held only while the view exists, from onCreateView to
 * onDestroyView, and the observers and the note click listener reach the views through it.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.fragments.BaseFragment
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import app.ui.binding.CoachingCircleDetailsOverviewBinding

/** The overview tab of the coaching circle details; it shares the details screen's view model. */
class CoachingCircleDetailsOverviewFragment : BaseFragment() {
    /**
     * Null while there is no view; the !! in onViewCreated relies on onCreateView having set it
     * first.
     */
    var binding: CoachingCircleDetailsOverviewBinding? = null

    /** The details screen's model, kept by the details navigation graph's back stack entry. */
    val model: CoachingCircleDetailsViewModel by navGraphViewModels(2131362980)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = CoachingCircleDetailsOverviewBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.nextSessionDate.observe(viewLifecycleOwner, Observer(CoachingCircleOverviewUpdater(this, 5)))
        model.memberCount.observe(viewLifecycleOwner, Observer(CoachingCircleOverviewUpdater(this, 7)))
        model.cancelRegistrationText.observe(viewLifecycleOwner, Observer(CoachingCircleOverviewUpdater(this, 12)))
        binding!!.noteText.setOnClickListener(CoachingCircleClickListener(this, 0))
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view, so it keeps no reference to destroyed
        // views.
        binding = null
        super.onDestroyView()
    }
}
