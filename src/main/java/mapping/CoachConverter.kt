package mapping

/** The type converter of the coach table, whose coach is kept as JSON. */
class CoachConverter
