/*
 * Adapts a Kotlin function object to an androidx Observer, so a plain callback can receive each
 * observed value. The integer kind chosen at construction decides how the stored delegate is cast,
 * both in getFunctionDelegate and in onChanged, so the two when blocks must stay in step. Equality
 * and hash code both go through the function delegate. A fresh wrapper around an equal function
 * therefore matches one already held wherever observers are compared with equals.
 */
package app.settings.ui

import androidx.lifecycle.Observer
import app.factories.SwitchCallback
import app.ui.actions.ActionLambda
import co.zenrivel.zenrivel.ixvetor.message.XrayQuestionCallback
import co.zenrivel.zenrivel.ixvetor.model.ModelSwitchCallback
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleSessionsCallback
import co.zenrivel.zenrivel.manage.plans.plan.PlanCallback
import co.zenrivel.zenrivel.signup.SignUpResultHandler
import adapters.CallbackFunction
import j3.WellBeingInsightsBinder
import reports.ReportsCallback
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class FunctionObserverWrapper : Observer<Any?>, FunctionAdapter {
    // Selects the concrete callback type the delegate is cast to
    @JvmField
    val kind: Int

    @JvmField
    val delegate: kotlin.Function<*>

    /**
     * Fixes kind to 4. The argument must be a FunctionReferenceImpl, or the cast throws
     * ClassCastException during construction.
     */
    constructor(function: Function1<*, *>) {
        kind = 4
        delegate = function as FunctionReferenceImpl
    }

    /**
     * Stores the function without checking it against kind. A mismatch only surfaces later, as a
     * ClassCastException in getFunctionDelegate, onChanged or hashCode. Any kind outside 0..18,
     * such as -1 or 25, takes the ReportsCallback branch.
     */
    constructor(function: Function1<*, *>, kind: Int) {
        this.kind = kind
        delegate = function
    }

    /**
     * Returns the same stored object each time; the cast only checks that it matches the type for
     * its kind.
     */
    override fun getFunctionDelegate(): kotlin.Function<*> =
        when (kind) {
            0 -> delegate as SwitchCallback
            1 -> delegate as SwitchCallback
            2 -> delegate as ActionLambda
            3 -> delegate as XrayQuestionCallback
            4 -> delegate as FunctionReferenceImpl
            5 -> delegate as ModelSwitchCallback
            6 -> delegate as ModelSwitchCallback
            7 -> delegate as CoachingCircleSessionsCallback
            8 -> delegate as ModelSwitchCallback
            9 -> delegate as ModelSwitchCallback
            10 -> delegate as PlanCallback
            11 -> delegate as ModelSwitchCallback
            12 -> delegate as SignUpResultHandler
            13 -> delegate as ModelSwitchCallback
            14 -> delegate as ModelSwitchCallback
            15 -> delegate as ModelSwitchCallback
            16 -> delegate as ModelSwitchCallback
            17 -> delegate as CallbackFunction
            18 -> delegate as WellBeingInsightsBinder
            else -> delegate as ReportsCallback
        }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as SwitchCallback).invoke(value)
            1 -> (delegate as SwitchCallback).invoke(value)
            2 -> (delegate as ActionLambda).invoke(value)
            // Only kind 3 asserts non-null, so a null value throws NullPointerException here and
            // never reaches the callback.
            3 -> (delegate as XrayQuestionCallback).invoke(value!!)
            // The reference is cast to Function1 so it can be invoked; this throws
            // ClassCastException if it does not implement Function1.
            4 -> ((delegate as FunctionReferenceImpl) as Function1<Any?, Any?>).invoke(value)
            5 -> (delegate as ModelSwitchCallback).invoke(value)
            6 -> (delegate as ModelSwitchCallback).invoke(value)
            7 -> (delegate as CoachingCircleSessionsCallback).invoke(value)
            8 -> (delegate as ModelSwitchCallback).invoke(value)
            9 -> (delegate as ModelSwitchCallback).invoke(value)
            10 -> (delegate as PlanCallback).invoke(value)
            11 -> (delegate as ModelSwitchCallback).invoke(value)
            12 -> (delegate as SignUpResultHandler).invoke(value)
            13 -> (delegate as ModelSwitchCallback).invoke(value)
            14 -> (delegate as ModelSwitchCallback).invoke(value)
            15 -> (delegate as ModelSwitchCallback).invoke(value)
            16 -> (delegate as ModelSwitchCallback).invoke(value)
            17 -> (delegate as CallbackFunction).invoke(value)
            18 -> (delegate as WellBeingInsightsBinder).invoke(value)
            else -> (delegate as ReportsCallback).invoke(value)
        }
    }

    /**
     * Equal only to an Observer that is also a FunctionAdapter with an equal delegate. Any other
     * object gives false, as does a plain Observer, even one wrapping the same code.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Observer<*> -> if (other !is FunctionAdapter) {
                false
            } else {
                getFunctionDelegate() == other.getFunctionDelegate()
            }

            else -> false
        }
    }

    /**
     * Matches equals because both use the delegate. It also runs the kind cast, so a mismatched
     * kind throws here too.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
