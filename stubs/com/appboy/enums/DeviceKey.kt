// Stand-in for the legacy Appboy SDK (not served by any registry here): its device keys are the
// served Braze SDK's.
package com.appboy.enums

typealias DeviceKey = com.braze.enums.DeviceKey
