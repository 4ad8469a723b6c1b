/*
 * Immutable pair of byte limits, maxItemSize and maxBatchSize, with value equality. The item count
 * per batch and the old-batch threshold are fixed constants that appear only in hashCode and
 * toString.
 */
package app.storage;

import androidx.camera.core.HashSteps;

public final class FeatureStorageConfiguration {
    /**
     * DEFAULT allows 512 KiB per item and 4 MiB per batch, which differs from what defaultConfig()
     * builds.
     */
    public static final FeatureStorageConfiguration DEFAULT = new FeatureStorageConfiguration(524288L, 4194304L);
    public final long maxItemSize;
    public final long maxBatchSize;

    public FeatureStorageConfiguration(long maxItemSize, long maxBatchSize) {
        this.maxItemSize = maxItemSize;

        this.maxBatchSize = maxBatchSize;
    }

    public static FeatureStorageConfiguration defaultConfig() {
        // Each call builds a new instance with 10 MiB (10485760 bytes) for both limits.
        return new FeatureStorageConfiguration(10L * 1024L * 1024L, 10L * 1024L * 1024L);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeatureStorageConfiguration)) {
            return false;
        }
        FeatureStorageConfiguration featureStorageConfiguration = (FeatureStorageConfiguration) obj;
        return this.maxItemSize == featureStorageConfiguration.maxItemSize && this.maxBatchSize == featureStorageConfiguration.maxBatchSize;
    }

    public final int hashCode() {
        // The constants 500 and 64800000 are folded in beside both fields. Equal objects still
        // hash alike, because equals compares only the fields and the constants never vary.
        return Long.hashCode(64800000L) + HashSteps.foldLong(HashSteps.foldInt(500, Long.hashCode(this.maxItemSize) * 31, 31), 31, this.maxBatchSize);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FeatureStorageConfiguration(maxItemSize=");
        sb.append(this.maxItemSize);
        sb.append(", maxItemsPerBatch=500, maxBatchSize=");
        return text.StringFormatter.appendAndBuild(this.maxBatchSize, ", oldBatchThreshold=64800000)", sb);
    }
}
