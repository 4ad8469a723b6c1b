/*
 * Holds an access token and a refresh token, with a creation time and a lifetime in seconds,
 * readable by Gson or kotlinx.serialization through matching snake_case keys. AuthTokenSerializer
 * decodes the fields and calls the seen1 constructor, which checks that all five arrived; the
 * companion write method encodes them back.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.network.serialization

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import org.joda.time.DateTime

@Serializable
data class AuthToken(
    @SerializedName("access_token")
    @SerialName("access_token")
    val accessToken: String,

    @SerializedName("token_type")
    @SerialName("token_type")
    private val _tokenType: String,

    @SerializedName("refresh_token")
    @SerialName("refresh_token")
    val refreshToken: String,

    @SerializedName("created_at")
    @SerialName("created_at")
    val createdAt: Long,

    @SerializedName("expires_in")
    @SerialName("expires_in")
    val expiresIn: Long,
) {
    constructor(
        seen1: Int,
        accessToken: String?,
        tokenType: String?,
        refreshToken: String?,
        createdAt: Long,
        expiresIn: Long,
    ) : this(
        // All five fields are required; a missing one is reported before any value is used
        accessToken.also {
            // 0x1f covers the five low bits; a missing refresh_token gives seen1 27 (1+2+8+16),
            // and 27 and 31 is 27, so this throws.
            if (31 != (seen1 and 0x1f)) throwMissingFieldException(seen1, 31, AuthTokenSerializer.descriptor)
        }!!,
        tokenType!!,
        refreshToken!!,
        createdAt,
        expiresIn,
    )

    companion object {
        @JvmStatic
        fun write(self: AuthToken, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Element indices 0 to 4 follow the order of AuthTokenSerializer's descriptor.
            output.encodeStringElement(serialDesc, 0, self.accessToken)
            output.encodeStringElement(serialDesc, 1, self._tokenType)
            output.encodeStringElement(serialDesc, 2, self.refreshToken)
            output.encodeLongElement(serialDesc, 3, self.createdAt)
            output.encodeLongElement(serialDesc, 4, self.expiresIn)
        }
    }

    fun getCapitalizedTokenType(): String {
        return _tokenType.replaceFirstChar { it.uppercaseChar() }
    }

    /**
     * A lifetime of zero or less never expires; with createdAt 1000 and expiresIn 3600 the token
     * counts as expired from second 4600.
     */
    fun isExpired(): Boolean = expiresIn > 0 &&
        DateTime.now().millis / 1000 >= createdAt + expiresIn

    /**
     * Same test with a five-second margin, so in that example it turns true at second 4595 and
     * stays true once the token has expired.
     */
    fun isExpiringSoon(): Boolean = expiresIn > 0 &&
        DateTime.now().millis / 1000 >= createdAt + expiresIn - 5

    /**
     * Copy of this token whose access token is replaced by an invalid value.
     */
    fun withBadAccessToken() = AuthToken(
        "badAccess",
        _tokenType,
        refreshToken,
        createdAt,
        expiresIn
    )

    /**
     * Leaves out the token strings and prints only the data-class hash, which is computed over all
     * fields.
     */
    fun toDebugString(): String =
        "hash=${hashCode()} createdAt=$createdAt expiresIn=$expiresIn"
}
