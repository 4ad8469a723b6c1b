/*
 * Turns the latest audio and video stats into one quality level and publishes it on
 * qualitySubject. Callers replace audioStats or videoStats and then call notifyStatsChanged, which
 * reruns updateQuality. Each stream is judged by isBelowThreshold against its own
 * PoorQualityPredicate.
 */
package co.zenrivel.zenrivel.videochat.instrumentation;

import com.opentok.android.SubscriberKit;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;

import galtavik.GaltaVikSubscriber;
import monitoring.QualityListener;

public final class ConnectionQualityMonitor {

    public final PoorQualityPredicate videoSamples;
    public final PoorQualityPredicate audioSamples;
    public final BehaviorSubject<QualityLevel> qualitySubject;
    public QualityListener listener;
    /**
     * updateQuality reads both stats objects without null checks, so neither may be set to null.
     */
    public AudioStatsDto audioStats;
    public VideoStatsDto videoStats;
    public SubscriberKit.SubscriberVideoStats subscriberVideoStats;
    public SubscriberKit.SubscriberAudioStats subscriberAudioStats;
    public GaltaVikSubscriber subscriber;

    /**
     * Returns true when the bitrate is under limit or the loss ratio is over ratio. For example,
     * with limit 100 and ratio 0.05, a 150 kbps sample that loses 0.1 is below threshold.
     */
    public static boolean isBelowThreshold(double limit,
                                           double ratio,
                                           Double kbps,
                                           Double packetLossRatio
    ) {
        // A missing bitrate counts as zero, a missing packet loss ratio as total loss
        if (kbps== null) { kbps = 0d; }
        if (packetLossRatio == null) { packetLossRatio = 1d; }
        // Both comparisons are strict, so a value exactly at limit or at ratio passes.
        if (kbps < limit || packetLossRatio > ratio ) return true;
        else return false;
    }

    public final void updateQuality() {
        QualityLevel quality;
        // Video is tested first, and a poor video stream decides the result without audio being
        // checked.
        if (videoStats.getEnabled() &&
                isBelowThreshold(videoSamples.getPeriod(), videoSamples.getPercent(), videoStats.getKbps(), videoStats.getPacketLossRatio())
        ) {
            quality = QualityLevel.POOR;
        } else if (audioStats.getEnabled() &&
                isBelowThreshold(audioSamples.getPeriod(), audioSamples.getPercent(), audioStats.getKbps(), audioStats.getPacketLossRatio())
        ) {
            quality = QualityLevel.POOR;
        } else {
            // Neither stream is poor here. Any enabled stream gives ACCEPTABLE, and both disabled
            // gives UNKNOWN.
            quality = videoStats.getEnabled() ? QualityLevel.ACCEPTABLE
                : (audioStats.getEnabled() ? QualityLevel.ACCEPTABLE : QualityLevel.UNKNOWN);
        }

        qualitySubject.onNext(quality);
    }

    /** Called by the stats forwarders after each sample. */
    public final void notifyStatsChanged() {
        updateQuality();
    }

    public ConnectionQualityMonitor() {
        super();

        videoSamples = new PoorQualityPredicate(3);
        audioSamples = new PoorQualityPredicate(1);
        // Both stats start disabled, so an update before any sample arrives yields UNKNOWN.
        audioStats = new AudioStatsDto(false, null, null);
        videoStats = new VideoStatsDto(false, null, null, null, null);
        QualityLevel defaultValue = QualityLevel.UNKNOWN;
        Objects.requireNonNull(defaultValue, "defaultValue is null");
        // New subscribers get the latest level at once, which is UNKNOWN until the first update.
        qualitySubject = BehaviorSubject.createDefault(defaultValue);
    }
}
