package analytics

import org.koin.core.context.GlobalContext

/**
 * Hands out providers of instances defined in the app's Koin container; the instance is looked
 * up when the provider is first called.
 */
object DependencyInjection {
    inline fun <reified T : Any> getProvider(): () -> T = { GlobalContext.get().get(T::class) }
}
