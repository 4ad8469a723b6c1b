package io.reactivex.rxjava3.subjects

/** A completable that completes when told, under the name the loaders use. */
typealias CompletionSubject = CompletableSubject
