/*
 * Holds a device's properties and turns them into a JsonMap for a request, and rebuilds them from
 * such a map through the nested builder. forJsonPut routes every field through addToDeviceExport,
 * which drops any key missing from the configuration's device-object allowlist when that allowlist
 * is enabled, so the export depends on the configuration as well as on the values. isEmpty and
 * hasNotificationsEnabledKey rebuild that map on each call rather than reading stored state.
 * fromJsonObject walks every DeviceKey, feeds matching entries into a DeviceObjectBuilder and
 * calls build once at the end.
 */
package app.dispatch3

import com.appboy.enums.DeviceKey
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.support.BrazeLogger.Priority
import com.braze.support.d_2
import com.braze.support.g_2
import json.JsonMap
import org.json.JSONException

/**
 * All fields are read-only after construction, so repeated forJsonPut calls start from the same
 * inputs and can differ only through what the configuration provider reports.
 */
class DeviceObject(
    private val configurationProvider: BrazeConfigurationProvider,
    private val androidVersion: String?,
    private val carrier: String?,
    private val model: String?,
    private val locale: String?,
    private val timezone: String?,
    private val resolution: String?,
    private val notificationsEnabled: Boolean?,
    private val isBackgroundRestricted: Boolean?,
    private val googleAdvertisingId: String?,
    private val adTrackingEnabled: Boolean?
) : JsonExports.Exportable, EmptyAware {

    /**
     * Gets whether the underlying map is empty, i.e. the device object is empty.
     */
    override fun isEmpty(): Boolean {
        // Builds a fresh export on each call, so if the allowlist is enabled and holds none of the
        // exported keys, this returns true even when every field has a value.
        return forJsonPut().map.size == 0
    }

    /**
     * Gets whether the underlying map has a notifications enabled key.
     */
    fun hasNotificationsEnabledKey(): Boolean {
        // True only if the notifications key survives the allowlist; a null notificationsEnabled
        // is still passed to addToDeviceExport, so whether the key appears then depends on how
        // JsonMap.putValue treats null.
        return forJsonPut().map.containsKey(DeviceKey.NOTIFICATIONS_ENABLED.key)
    }

    /**
     * Returns this business model object in a clean state for inclusion in a Json request
     * datapoint.
     */
    override fun forJsonPut(): JsonMap {
        val outputJson = JsonMap()
        // A JSONException from any put ends the sequence early: keys added before it stay in the
        // returned map and later ones are never added.
        try {
            // These seven fields are passed on even when null or blank; only the last three below
            // are screened first.
            addToDeviceExport(configurationProvider, outputJson, DeviceKey.ANDROID_VERSION, androidVersion)
            addToDeviceExport(configurationProvider, outputJson, DeviceKey.CARRIER, carrier)
            addToDeviceExport(configurationProvider, outputJson, DeviceKey.MODEL, model)
            addToDeviceExport(configurationProvider, outputJson, DeviceKey.RESOLUTION, resolution)
            addToDeviceExport(configurationProvider, outputJson, DeviceKey.LOCALE, locale)
            addToDeviceExport(configurationProvider, outputJson, DeviceKey.NOTIFICATIONS_ENABLED, notificationsEnabled)
            addToDeviceExport(configurationProvider, outputJson, DeviceKey.IS_BACKGROUND_RESTRICTED, isBackgroundRestricted)
            // Blank ids are dropped here, so an id of "   " never reaches the export, whereas a
            // blank carrier above would still be passed on.
            if (!googleAdvertisingId.isNullOrBlank()) {
                addToDeviceExport(configurationProvider, outputJson, DeviceKey.GOOGLE_ADVERTISING_ID, googleAdvertisingId)
            }
            // Only a known true or false is exported; null leaves the key out entirely.
            if (adTrackingEnabled != null) {
                addToDeviceExport(configurationProvider, outputJson, DeviceKey.AD_TRACKING_ENABLED, adTrackingEnabled)
            }
            // Same screening as the advertising id: null, empty and whitespace-only timezones are
            // left out.
            if (!timezone.isNullOrBlank()) {
                addToDeviceExport(configurationProvider, outputJson, DeviceKey.TIMEZONE, timezone)
            }
        } catch (e: JSONException) {
            d_2.c(d_2.a_3, this, Priority.E, e, {
                "Caught exception creating device Json."
            }, 4)
        }
        // Callers always get a map, possibly partial, because the JSONException is caught above
        // rather than thrown.
        return outputJson
    }

    /**
     * Each setter overwrites the previous value and returns this builder so calls can be chained,
     * and build may be called more than once.
     */
    class DeviceObjectBuilder(private val configurationProvider: BrazeConfigurationProvider) {
        /**
         * Every field starts null, so anything never set reaches DeviceObject as null.
         */
        private var androidVersion: String? = null
        private var carrier: String? = null
        private var model: String? = null
        private var locale: String? = null
        private var resolution: String? = null
        private var timezone: String? = null
        private var notificationsEnabled: Boolean? = null
        private var isBackgroundRestricted: Boolean? = null
        private var googleAdvertisingId: String? = null
        private var adTrackingEnabled: Boolean? = null

        fun setAndroidVersion(androidVersion: String?): DeviceObjectBuilder {
            this.androidVersion = androidVersion
            return this
        }

        fun setCarrier(carrier: String?): DeviceObjectBuilder {
            this.carrier = carrier
            return this
        }

        fun setNotificationsEnabled(notificationsEnabled: Boolean?): DeviceObjectBuilder {
            this.notificationsEnabled = notificationsEnabled
            return this
        }

        fun setAdTrackingEnabled(adTrackingEnabled: Boolean?): DeviceObjectBuilder {
            this.adTrackingEnabled = adTrackingEnabled
            return this
        }

        fun setIsBackgroundRestricted(isBackgroundRestricted: Boolean?): DeviceObjectBuilder {
            this.isBackgroundRestricted = isBackgroundRestricted
            return this
        }

        fun setGoogleAdvertisingId(googleAdvertisingId: String?): DeviceObjectBuilder {
            this.googleAdvertisingId = googleAdvertisingId
            return this
        }

        fun setModel(model: String?): DeviceObjectBuilder {
            this.model = model
            return this
        }

        fun setLocale(locale: String?): DeviceObjectBuilder {
            this.locale = locale
            return this
        }

        fun setResolution(resolution: String?): DeviceObjectBuilder {
            this.resolution = resolution
            return this
        }

        fun setTimezone(timezone: String?): DeviceObjectBuilder {
            this.timezone = timezone
            return this
        }

        /**
         * Copies the current values into a new DeviceObject, so later setter calls do not change
         * objects already built.
         */
        fun build(): DeviceObject {
            return DeviceObject(
                configurationProvider = configurationProvider,
                androidVersion = androidVersion,
                carrier = carrier,
                model = model,
                locale = locale,
                timezone = timezone,
                resolution = resolution,
                notificationsEnabled = notificationsEnabled,
                isBackgroundRestricted = isBackgroundRestricted,
                googleAdvertisingId = googleAdvertisingId,
                adTrackingEnabled = adTrackingEnabled)
        }
    }

    companion object {
        /**
         * Creates a device object using a json object.
         */
        fun fromJsonObject(configurationProvider: BrazeConfigurationProvider, jsonObject: JsonMap): DeviceObject {
            val builder = DeviceObjectBuilder(configurationProvider)

            // Reading is driven by the DeviceKey enum, so an enum value without a branch below
            // falls into else and is ignored.
            for (key in DeviceKey.values()) {
                val jsonField = key.key
                when (key) {
                    // String fields are always passed to their setters, with whatever g_2.e
                    // returns for that field.
                    DeviceKey.ANDROID_VERSION ->
                        builder.setAndroidVersion(g_2.e(jsonField, jsonObject))
                    DeviceKey.CARRIER ->
                        builder.setCarrier(g_2.e(jsonField, jsonObject))
                    DeviceKey.MODEL ->
                        builder.setModel(g_2.e(jsonField, jsonObject))
                    DeviceKey.RESOLUTION ->
                        builder.setResolution(g_2.e(jsonField, jsonObject))
                    DeviceKey.LOCALE ->
                        builder.setLocale(g_2.e(jsonField, jsonObject))
                    DeviceKey.TIMEZONE ->
                        builder.setTimezone(g_2.e(jsonField, jsonObject))
                    // Boolean fields are set only when the key is present, so an absent key leaves
                    // the builder field null.
                    DeviceKey.NOTIFICATIONS_ENABLED ->
                        if (jsonObject.map.containsKey(jsonField)) {
                            // The fallback given for notifications is true, unlike the false used
                            // for the other two boolean keys.
                            builder.setNotificationsEnabled(jsonObject.optBoolean(jsonField, true))
                        }
                    DeviceKey.IS_BACKGROUND_RESTRICTED ->
                        if (jsonObject.map.containsKey(jsonField)) {
                            builder.setIsBackgroundRestricted(jsonObject.optBoolean(jsonField, false))
                        }
                    DeviceKey.GOOGLE_ADVERTISING_ID ->
                        builder.setGoogleAdvertisingId(g_2.e(jsonField, jsonObject))
                    DeviceKey.AD_TRACKING_ENABLED ->
                        if (jsonObject.map.containsKey(jsonField)) {
                            builder.setAdTrackingEnabled(jsonObject.optBoolean(jsonField, false))
                        }
                    else -> continue
                }
            }
            return builder.build()
        }

        /**
         * Adds one key to deviceExport unless the allowlist is enabled and lacks exportKey.
         * Example: with the allowlist enabled and holding only MODEL and LOCALE, a CARRIER value
         * is skipped while MODEL is stored; with the allowlist disabled every key is stored.
         */
        fun addToDeviceExport(
            configurationProvider: BrazeConfigurationProvider,
            deviceExport: JsonMap,
            exportKey: DeviceKey,
            value: Any?
        ) {
            // If the feature is enabled, only add the key if it is in the allowlist
            if (configurationProvider.isDeviceObjectAllowlistEnabled && !configurationProvider.deviceObjectAllowlist.contains(exportKey)) {
                d_2.c(d_2.a_3, this, Priority.V, null, {
                    "Not adding device key <$exportKey> to export due to allowlist restrictions."
                }, 6)
                // Returns before putting, so an excluded key is never written, not even as null.
                return
            } else {
                deviceExport.putValue(value, exportKey.key)
            }
        }
    }
}
