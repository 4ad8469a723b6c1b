package providers

import inject.InstanceProvider

/** Provides the work scheduler of the event transport. */
typealias SchedulerProvider = InstanceProvider
