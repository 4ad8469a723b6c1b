package resources

/** The type converter of the resource table, whose resource is kept as JSON. */
class ResourceConverter
