package config

import inject.InstanceProvider

/** Provides the scheduler settings of the event upload jobs. */
typealias SchedulerConfigProvider = InstanceProvider
