package callinstrumentation

import binding.StatsSource
import co.zenrivel.zenrivel.models.CallDto
import co.zenrivel.zenrivel.videochat.instrumentation.AudioStatsHolder
import co.zenrivel.zenrivel.videochat.instrumentation.ConnectionQualityMonitor
import co.zenrivel.zenrivel.videochat.instrumentation.NetworkStatsCallback
import co.zenrivel.zenrivel.videochat.instrumentation.PoorQualityPredicate
import co.zenrivel.zenrivel.videochat.instrumentation.VideoStatsHolder
import galtavik.GaltaVikSubscriber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import videocall.CallAnalyticsHelper

/**
 * Collects the subscribers' stats of one call, sends them as call events every 5 seconds (the
 * forwarders' sample window) and reports each turn to poor quality.
 */
class CallInstrumentation {
    val disposables = CompositeDisposable()
    val statsCollector = ConnectionQualityMonitor()
    lateinit var analyticsHelper: CallAnalyticsHelper
    lateinit var call: CallDto

    fun start(call: CallDto, analyticsHelper: CallAnalyticsHelper) {
        this.call = call
        this.analyticsHelper = analyticsHelper
        val networkStats = NetworkStatsCallback(this, 0)
        val qualityChange = NetworkStatsCallback(this, 1)
        disposables.add(Observable.interval(5, TimeUnit.SECONDS).subscribe { networkStats(it) })
        disposables.add(
            statsCollector.qualitySubject.distinctUntilChanged().filter(PoorQualityPredicate.INSTANCE)
                .subscribe { qualityChange(it) }
        )
    }

    fun trackSubscriber(subscriber: GaltaVikSubscriber) {
        // From now on the call's network stats are sent, for this subscriber.
        statsCollector.subscriber = subscriber
        val source = StatsSource(statsCollector)
        subscriber.audioStatsListener.statsHolder = VideoStatsHolder(source)
        subscriber.videoStatsListener.statsHolder = AudioStatsHolder(source)
    }
}
