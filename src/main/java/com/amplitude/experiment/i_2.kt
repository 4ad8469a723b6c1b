package com.amplitude.experiment

/** The user experiment variants are fetched for. */
class i_2(
    @JvmField val userId: String?,
    @JvmField val deviceId: String?,
    @JvmField val country: String?,
    @JvmField val region: String?,
    @JvmField val dma: String?,
    @JvmField val city: String?,
    @JvmField val language: String?,
    @JvmField val platform: String?,
    @JvmField val version: String?,
    @JvmField val os: String?,
    @JvmField val deviceManufacturer: String?,
    @JvmField val deviceBrand: String?,
    @JvmField val deviceModel: String?,
    @JvmField val carrier: String?,
    @JvmField val library: String?,
    @JvmField val userProperties: Map<String, Any?>?,
    @JvmField val groups: Map<String, Set<String>>?,
    @JvmField val groupProperties: Map<String, Map<String, Map<String, Any?>>>?,
)
