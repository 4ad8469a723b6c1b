/*
 * Holds a contact preference and its optional value, reading null as empty.
 */
package app.contact

data class ContactPreferenceValue(
  val contactPreference: ContactPreference,
  private val _value: String?,
  val supportsValue: Boolean

) {
  val value: String
    get() = _value ?: ""
}
