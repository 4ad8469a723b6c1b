package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The sessions tab of the coaching circle details: the curriculum weeks, one row each. */
class CoachingCircleDetailsSessionsFragment : Fragment() {
    val adapter = CoachingCircleSessionsAdapter(CoachingCircleSessionsCallback(this, 0))

    /** The details screen's model, kept by the details navigation graph's back stack entry. */
    val model: CoachingCircleDetailsViewModel by navGraphViewModels(2131362980)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@CoachingCircleDetailsSessionsFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val submit = CoachingCircleSessionsCallback(this, 1)
        model.scheduleList.observe(viewLifecycleOwner) { submit(it) }
    }
}
