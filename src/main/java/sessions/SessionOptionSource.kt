package sessions

/** Where session options come from. */
interface SessionOptionSource
