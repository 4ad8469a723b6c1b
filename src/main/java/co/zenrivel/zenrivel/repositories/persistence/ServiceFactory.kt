/*
 * Acts as a single lazy initializer: each instance carries an index, and invoke() builds or
 * fetches the object that index selects, so an instance can be handed to lazy(), as RoomDbMigrator
 * does for the persistent database. Results range from the Room database and app services to Coil
 * image-loading pieces, Balloon values, a Date and a list serializer for ExploreResourceDto, which
 * is what any index not listed returns. Entries that construct objects build new ones on every
 * call, so callers keep one instance by caching the result. Indices 4 and 18 pass further
 * ServiceFactory instances, 10 and 22, into other constructors.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.os.StatFs
import androidx.room.Room
import co.zenrivel.zenrivel.BuildConfigFields
import co.zenrivel.zenrivel.discover.storycoaching.player.client.ClientAudioPlayer
import co.zenrivel.zenrivel.explore.foryou.ExploreResourceDto
import co.zenrivel.zenrivel.update.VersionChecker
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.LimitedSizeMap
import co.zenrivel.zenrivel.utils.ServiceComponents
import co.zenrivel.zenrivel.utils.ServiceLocator
import com.google.android.gms.internal.mlkit_vision_common.s2_2
import com.google.android.gms.internal.mlkit_vision_face.K2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.annotations.InternalBalloonApi
import coil3.annotation.InternalCoilApi
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.OkHttpClient
import java.util.Arrays
import java.util.Date
import java.util.ServiceConfigurationError
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.builtins.ListSerializer
import okio.FileSystem
import analytics.Analytics2
import coil3.network.okhttp.asNetworkClient

class ServiceFactory(@JvmField val index: Int) : () -> Any? {
    @OptIn(InternalCoilApi::class, InternalBalloonApi::class)
    override fun invoke(): Any? = when (index) {
        0 -> Room.databaseBuilder(
            AppGlobals.context(),
            AppPersistentDatabase::class.java,
            "persistent-database"
        ).build()
        1 -> ClientAudioPlayer()
        2 -> AuthenticationServiceHolder.service
        3 -> ServiceLocator.get().resourceRepository
        4 -> s2_2.a(ServiceFactory(10))
        5 -> ServiceComponents.get().subscriptionService()
        6 -> ServiceComponents.get().paywallService()
        7 -> {
            // One AtomicLong is shared by the pieces built here, and TimestampConsumer writes the
            // current time into it each time its accept runs.
            val lastTimestamp = AtomicLong()
            io.reactivex.rxjava3.internal.operators.single.c_2(
                4,
                io.reactivex.rxjava3.internal.operators.single.b_2(
                    androidx.work.impl.utils.g_2(lastTimestamp, 1),
                    2
                ),
                TimestampConsumer(lastTimestamp)
            )
        }
        8 -> Y3.c_2.a.d()
        9 -> VersionChecker()
        10 -> ServiceLocator()
        11 -> Analytics2.analytics
        12 -> Unit
        13 -> LimitedSizeMap<Any?, Any?>(200)
        14 -> Unit
        15 -> ErrorLogger()
        // True only for the debug and qa build types; any other build type yields false.
        16 -> BuildConfigFields.buildType in listOf("debug", "qa")
        17 -> coil3.disk.i_2.a.value
        18 -> coil3.util.h_2.a.value
            .sortedWith(a5.ByPriorityDescending(17))
            .map { coil3.network.i_2(ServiceFactory(22)) to coil3.v_2::class }
        19 -> coil3.util.h_2.b.value
            .sortedWith(a5.ByPriorityDescending(18))
            .map { svg.SvgDecoderFactory() }
        20 -> {
            val fileSystem = FileSystem.SYSTEM
            val directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.e("coil3_disk_cache")
            var maxSizeBytes = 10485760L
            try {
                // The folder is created first so that StatFs has a real path on the volume to
                // query.
                val file = directory.f()
                file.mkdir()
                val stats = StatFs(file.absolutePath)
                // Example: 4096-byte blocks times 15,000,000 blocks is 61,440,000,000 bytes, so 2%
                // passes 1,228,800,000 along with the bounds 10485760 and 262144000.
                val blockCount = stats.blockCountLong
                // 2% of the volume, kept between 10 MB and 250 MB
                maxSizeBytes = K2_2.e((0.02 * (stats.blockSizeLong * blockCount)).toLong(), 10485760L, 262144000L)
            } catch (e: Exception) {
                // keep the 10 MB default when the volume size cannot be read
            }
            coil3.disk.h_2(maxSizeBytes, fileSystem, directory, EmptyCoroutineContext)
        }
        21 -> coil3.network.CacheStrategy.DEFAULT
        // A new OkHttpClient is created on each call, so reuse depends on the caller keeping the
        // result.
        22 -> OkHttpClient().asNetworkClient()
        23 -> {
            // Any failure while building the loader list is rethrown as ServiceConfigurationError,
            // the error type java.util.ServiceLoader uses, with the original kept as its cause.
            val iterator = try {
                Arrays.asList(coil3.network.okhttp.internal.b_2()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            coil3.util.e_2.f(iterator.asSequence().toList())
        }
        // Same wrapping as index 23, here for the SVG decoder list.
        24 -> {
            val iterator = try {
                Arrays.asList(E4.SvgDecoderServiceLoaderTarget()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            coil3.util.e_2.f(iterator.asSequence().toList())
        }
        25 -> Balloon.h()
        26 -> Balloon.n()
        27 -> Balloon.j()
        28 -> Date()
        else -> ListSerializer(ExploreResourceDto.serializer())
    }

}
