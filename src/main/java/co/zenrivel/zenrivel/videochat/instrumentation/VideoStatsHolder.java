/*
 * Wraps a single StatsSource that is set in the constructor and cannot be reassigned afterwards.
 */
package co.zenrivel.zenrivel.videochat.instrumentation;

import binding.StatsSource;

public final class VideoStatsHolder {
    public final StatsSource source;

    public VideoStatsHolder(StatsSource source) {
        this.source = source;
    }
}
