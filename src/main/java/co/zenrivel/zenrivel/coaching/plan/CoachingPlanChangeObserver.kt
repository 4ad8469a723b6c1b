/*
 * Tells the fragment's list that its data changed on every emitted value and ignores the value
 * itself. binding!! throws if the binding is null.
 */
package co.zenrivel.zenrivel.coaching.plan

import androidx.lifecycle.Observer
import app.ui.binding.RefreshableListBinding

internal class CoachingPlanChangeObserver(
    private val fragment: CoachingPlanFragment
) : Observer<Any?> {

    override fun onChanged(arg: Any?) {
        (fragment.binding!! as RefreshableListBinding).list.onDataChanged()
    }
}
