package com.google.firebase.crashlytics.internal.settings

import json.JsonData
import settings.SettingsContext

/** Reads the crash reporter's settings from their JSON form. */
interface c_2 {
    fun d(settingsContext: SettingsContext, json: JsonData): a_2
}
