package di

/** The dependency container whose instance registry a holder keeps. */
class KoinInstance
