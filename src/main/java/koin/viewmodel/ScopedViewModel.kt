/*
 * Parameter holder seeded from the provider's values, or from an empty list when there is no
 * provider. It answers requests for g0_2 with D_2.c applied to the stored extras, and passes every
 * other class to the held parameters.
 */
package koin.viewmodel

import androidx.lifecycle.D_2
import androidx.lifecycle.g0_2

import extras.InkSessionRepositoryImpl
import parameters.ParametersHolder

import kotlin.collections.toMutableList
import kotlin.reflect.KClass

class ScopedViewModel(
    dependencies: (() -> ParametersHolder)?,
    val scope: InkSessionRepositoryImpl,
) : ParametersHolder(dependencies?.invoke()?.values?.toMutableList() ?: mutableListOf()) {

    override fun <T : Any> get(clazz: KClass<*>): T {
        return if (clazz == g0_2::class) D_2.c(scope) as T else super.get(clazz)
    }

    override fun <T : Any> getOrNull(clazz: KClass<*>): T? {
        return if (clazz == g0_2::class) D_2.c(scope) as T else super.getOrNull(clazz)
    }
}
