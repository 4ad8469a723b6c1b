package com.google.android.gms.internal.mlkit_vision_common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** View models kept in a store and built by Koin. */
object k2_2 {
    /**
     * The [vmClass] view model of [viewModelStore], made from [scope] the first time; [parameters],
     * when given, supplies the Koin parameters.
     */
    @JvmStatic
    fun <T : ViewModel> d(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        extras: CreationExtras,
        scope: Scope,
        parameters: (() -> Any?)?,
    ): T {
        val factory = object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: KClass<VM>, extras: CreationExtras): VM =
                scope.get(modelClass, null, parameters?.let { { it() as ParametersHolder } })
        }
        return ViewModelProvider.create(viewModelStore, factory, extras)[vmClass]
    }
}
