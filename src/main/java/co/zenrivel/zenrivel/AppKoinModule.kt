package co.zenrivel.zenrivel

import android.app.Application
import android.content.Context
import coil3.network.ConnectivityChecker
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Builds Coil's connectivity checker for [context]; the context handed to the lambda is ignored.
 */
fun connectivityChecker(context: Context): (Context) -> ConnectivityChecker = {
    ConnectivityChecker(context)
}

/**
 * Registers [context] with Koin: as an [Application] that is also bound to [Context] when it is one,
 * otherwise as a plain [Context].
 */
fun appKoinModule(context: Context): Module.() -> Unit = {
    if (context is Application) {
        // Binding Context as well lets lookups for a plain Context get this same Application
        // instance.
        single<Application> { context } bind Context::class
    } else {
        // No Application definition is registered in this case.
        single<Context> { context }
    }
}
