/*
 * Wraps one untyped value behind several callback, provider and function interfaces, and each
 * method casts value to the type it needs, so a mismatch throws ClassCastException. The Retrofit
 * callbacks pass their outcome to value, apply spreads a three-element array into a Function3, and
 * attachCompleter stores a completer on a ConversationManagerImpl.
 */
package com.datadog.android.trace

import android.content.Context
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.k0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Preconditions
import chain.ConversationManagerImpl
import co.zenrivel.zenrivel.GeneralUtils
import dagger.internal.b_2
import app.di.InstanceFactory
import app.di.ScopedProvider
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import inject.ValueProvider
import registry.DefinitionRegistry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.g_2
import schedule.CalendarMonthBinder

/**
 * Holds a single [value] whose meaning depends on [type]; each implemented
 * interface reads the value as the type it expects.
 */
open class TypedHolder :
    ScopedProvider,
    b_2<Any?>,
    ValueProvider,
    Function<Any?, Any?>,
    k0_2,
    Callback<Any?>,
    CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Set once by a constructor; get() returns a derived object when it is 2, and the one-argument
     * constructor seeds value when it is 12.
     */
    @JvmField
    val type: Int

    @JvmField
    var value: Any?

    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * Leaves value null for every type except 12, which starts with a new DefinitionRegistry that
     * registerDefinition later casts to.
     */
    constructor(type: Int) {
        this.type = type
        value = when (type) {
            12 -> DefinitionRegistry()
            else -> null
        }
    }

    // Expects an array of exactly three arguments for the wrapped three-argument function.
    override fun apply(o: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val args = o as Array<Any?>
        if (args.size != 3) {
            throw IllegalArgumentException("Array of size 3 expected but got " + args.size)
        }
        val first = args[0]
        val second = args[1]
        val third = args[2]
        @Suppress("UNCHECKED_CAST")
        return (value as Function3<Any?, Any?, Any?, Any?>).apply(first, second, third)
    }

    override fun get(): Any? {
        when (type) {
            // Type 2 expects value to be an InstanceFactory whose instance is a Context, and
            // builds a new a_2 from it on every call.
            2 -> {
                val context = (value as InstanceFactory).instance as Context
                return com.google.firebase.sessions.settings.a_2(context)
            }
            else -> return value
        }
    }

    override fun getConfig(): Config {
        return value as Config
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val chain = value as ConversationManagerImpl
        // A second call on the same chain fails checkState with IllegalStateException, so the
        // completer is set at most once.
        Preconditions.checkState(chain.completer == null, "The result can only set once!")
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    /**
     * Both callbacks expect value to be a g_2 and hand it either the failure or the whole
     * Response, not just its body.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (value as g_2<Any?>).completeExceptionally(t)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (value as g_2<Any?>).complete(response)
    }

    fun registerDefinition(definition: CalendarMonthBinder) {
        GeneralUtils.consume((value as DefinitionRegistry).register(definition))
    }

    companion object {
        @JvmStatic
        fun create(instance: Any?): TypedHolder {
            // Rejects null with NullPointerException; otherwise wraps the instance under type 3,
            // which get() returns unchanged.
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            return TypedHolder(instance, 3)
        }

        // Throws when the list has any element.
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw GeneralUtils.unexpectedElement(iterator)
            }
        }
    }
}
