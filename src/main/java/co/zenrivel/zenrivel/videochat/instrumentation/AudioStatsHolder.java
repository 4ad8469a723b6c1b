/*
 * Wraps a single StatsSource that is set in the constructor and cannot be reassigned afterwards.
 */
package co.zenrivel.zenrivel.videochat.instrumentation;

import binding.StatsSource;

public final class AudioStatsHolder {
    public final StatsSource source;

    public AudioStatsHolder(StatsSource source) {
        this.source = source;
    }
}
