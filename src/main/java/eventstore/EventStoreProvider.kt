package eventstore

import inject.InstanceProvider

/** Provides the event store that the job scheduler reads from. */
typealias EventStoreProvider = InstanceProvider
