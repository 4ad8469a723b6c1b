package reports

/** Which reports the crash reporter collects. */
class ReportFeatures(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean,
)
