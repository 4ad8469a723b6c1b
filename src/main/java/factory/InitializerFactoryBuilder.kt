/*
 * Collects pairs of view model class and initializer, then builds a ViewModelProvider.Factory that
 * creates a model by running the matching initializer with the creation extras.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Collects view model initializers by class and builds the factory that runs them. */
class InitializerFactoryBuilder(capacity: Int) {
    private val initializers = ArrayList<Pair<KClass<*>, (CreationExtras) -> ViewModel>>(capacity)

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(clazz to initializer)
    }

    fun buildInitializers(): ViewModelProvider.Factory {
        // The list is copied, so initializers added after building do not reach this factory.
        val built = initializers.toList()
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Only an exact class match counts and the first match wins; any other class, a
                // subclass included, throws IllegalArgumentException.
                val initializer = built.firstOrNull { it.first.java == modelClass }?.second
                    ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
                @Suppress("UNCHECKED_CAST")
                return initializer(extras) as T
            }
        }
    }
}
