package activities

/** The type converter of the session option table, whose option is kept as JSON. */
class ActivityConverter
