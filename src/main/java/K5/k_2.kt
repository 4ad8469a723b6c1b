package K5

import com.datadog.android.log.model.`LogEvent$Status` as Status

/** One log event as it is stored and sent. */
class k_2(
    @JvmField val status: Status,
    @JvmField val service: String?,
    @JvmField val message: String,
    @JvmField val date: String,
    @JvmField val logger: e_2,
    @JvmField val dd: b_2,
    @JvmField val usr: j_2?,
    @JvmField val network: f_2?,
    @JvmField val error: d_2?,
    @JvmField val buildId: String?,
    @JvmField val ddtags: String,
    @JvmField val additionalProperties: MutableMap<String, Any?>,
)
