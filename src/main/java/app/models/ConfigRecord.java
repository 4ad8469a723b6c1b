/*
 * Serializable record of a retry count and a version.
 */
package app.models;

import kotlinx.serialization.Serializable;

@Serializable
public final class ConfigRecord {
    public final int retryCount;
    public final int version;
    public static final MetaKmpCompanion Companion = new MetaKmpCompanion();

    // Fields missing from the seen mask take their default values.
    public ConfigRecord(int seenMask, int retryCount, int version) {
        // A seenMask bit 0 of zero yields retryCount 1 and bit 1 of zero yields version 0. For
        // example, seenMask 2 with arguments 5 and 3 gives retryCount 1 and version 3.
        this.retryCount = (seenMask & 1) == 0 ? 1 : retryCount;
        if ((seenMask & 2) == 0) {
            this.version = 0;
            return;
        }
        this.version = version;
    }
}
