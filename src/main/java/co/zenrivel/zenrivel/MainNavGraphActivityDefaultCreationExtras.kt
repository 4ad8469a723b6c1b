/*
 * Supplies view-model creation extras: the producer's result when a producer is given, otherwise
 * the activity's defaults.
 */
package co.zenrivel.zenrivel

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainNavGraphActivityDefaultCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
