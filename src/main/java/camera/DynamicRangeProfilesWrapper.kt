package camera

import android.hardware.camera2.params.DynamicRangeProfiles

/** The dynamic range profiles a camera reports; null stands for standard range only. */
class DynamicRangeProfilesWrapper(val profiles: DynamicRangeProfiles?)
