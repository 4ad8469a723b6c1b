/*
 * Builds lifecycle view models through Koin and passes the optional argument provider and creation
 * extras as a ScopedViewModel parameter holder. When the VIEWMODEL_SCOPE_FACTORY option is true,
 * each instance comes from a new scope that is closed along with the view model. Otherwise the
 * instance comes from the factory's own scope.
 */
package koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.p0_2

import com.google.android.gms.internal.mlkit_vision_common.G_2

import org.koin.core.option.KoinOption

import app.viewmodel2.ViewModelDelegates
import extras.InkSessionRepositoryImpl
import parameters.ParametersHolder
import token.Token
import scope.Scope2

import kotlin.reflect.KClass

/**
 * Factory for Koin resolution of viewModel
 */
public class KoinViewModelFactory<T : ViewModel>(
    val viewModelClass: KClass<T>,
    val scope: Scope2,
    val argsProvider: (() -> ParametersHolder)?,
) : p0_2 {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> c(modelClass: KClass<T>, extras: InkSessionRepositoryImpl): T {
        val args = ScopedViewModel(argsProvider, extras)
        val koin = scope.koin
        return if (koin.config.options[KoinOption.VIEWMODEL_SCOPE_FACTORY] == true) {
            // Joins the qualified class name to G_2.b() to make the scope id that ScopeCloseable
            // later looks up.
            val key = modelClass.qualifiedName + "-" + G_2.b()
            (koin.createScope(key, Token(modelClass), null, ViewModelDelegates.scopeArchetype)
                .get(viewModelClass, args) as ViewModel).apply {
                // When the view model is cleared, this closes the scope created just above.
                addCloseable(ScopeCloseable(key, koin))
            } as T
        } else {
            scope.get(viewModelClass, args) as T
        }
    }
}
