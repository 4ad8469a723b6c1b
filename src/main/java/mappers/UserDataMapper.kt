package mappers

import co.zenrivel.zenrivel.CombinedResult
import co.zenrivel.zenrivel.NavigationViewModel
import co.zenrivel.zenrivel.models.NextSessionItem
import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.utils.NavPathFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import session.SessionData

/**
 * Kind 26: the main screen's data for a loaded session. The first upcoming schedule item is the
 * next session (the items load on first use), and the path the screen was opened with becomes the deep link to follow.
 */
class UserDataMapper(@JvmField val target: Any, @JvmField val kind: Int) : Function<Any, ObservableSource<out Any>> {
    override fun apply(value: Any): ObservableSource<out Any> {
        val viewModel = target as NavigationViewModel
        val session = value as SessionData
        val user = session.user
        val path = viewModel.navigationPath
        val navPathFunc = NavPathFunction(if (path != null) { { viewModel.followNavigationPath(path) } } else null)
        // The schedule items load once, the first time the main screen needs them.
        val schedule = viewModel.appointmentRepository.dataCache.completable.andThen(viewModel.appointmentRepository.observeManageProfile())
        @Suppress("UNCHECKED_CAST")
        return (schedule as Observable<Any>).map { items ->
            val item = (items as List<*>).firstOrNull() as ScheduleItem?
            CombinedResult(
                user,
                session.userProfile,
                session.currentCoachAssignments.isNotEmpty(),
                user.consumerSubscription != null,
                item?.let { NextSessionItem(it.startsAt, it.endsAt, it.schedulable) },
                navPathFunc,
            )
        }
    }
}
