package organizations

/** The type converter of the organization table; [kind] names the table. */
class OrganizationConverter(val kind: Int)
