/*
 * Describes the client app and OS; Gson renames appVersion and osVersion to app_version and
 * os_version.
 */
package co.zenrivel.zenrivel.videochat.instrumentation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserClientInfoDto(
    @SerializedName("app_version") val appVersion: String,
    val os: String,
    @SerializedName("os_version") val osVersion: String,
    val platform: String,
) : Serializable
