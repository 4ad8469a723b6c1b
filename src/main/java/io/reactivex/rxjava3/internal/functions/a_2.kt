package io.reactivex.rxjava3.internal.functions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier
import java.util.concurrent.Future

/** Supplies a completable that ends when [future] does, failing with its failure. */
class a_2(private val future: Future<*>) : Supplier<CompletableSource> {
    override fun get(): CompletableSource = Completable.fromFuture(future)
}
