package listeners

import android.view.View
import androidx.fragment.app.Fragment
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListFragment
import co.zenrivel.zenrivel.coaching.schedule.ScheduleListViewModel
import co.zenrivel.zenrivel.coaching.schedule.ScheduleViewModelAction

/** Kind 20: the schedule list's empty-state button, which asks its view model to open the coaching plan. */
class FragmentClickListener(val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        ScheduleViewModelAction((fragment as ScheduleListFragment).model as ScheduleListViewModel, 2).invoke()
    }
}
