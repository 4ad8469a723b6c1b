package coachinfo

import io.reactivex.rxjava3.functions.Function4

/** Joins the latest devices, preferences, navigation and time with the [session] they belong to. */
class CombineFunction(@JvmField val session: Any, @JvmField val kind: Int) : Function4<Any, Any, Any, Any, CombineFunction.Result> {
    override fun apply(devices: Any, preferences: Any, navigation: Any, now: Any): Result =
        Result(session, devices, preferences, navigation, now)

    data class Result(val session: Any, val devices: Any, val preferences: Any, val navigation: Any, val now: Any)
}
