package mapping

/** The type converter of a table whose model is kept as JSON; [kind] names the table. */
class ModelConverter(val kind: Int)
