/*
 * A single Function0 whose integer id picks one value to build or fetch: enum, object, list and
 * sealed-class serializers, JSON element descriptors, coroutine dispatchers, an analytics
 * CompositionLocal and its failing default, token storage and preference objects, the locale
 * language, feature flags and config. Each invoke call evaluates its branch again, so ids that
 * construct objects return a new instance on every call. Id 23 deletes a preferences file and
 * returns Unit. Id 14 always throws. Every id not matched by 0 to 28, negatives included, builds a
 * ConfigHolder.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import analytics.SegmentAnalyticsHolder
import app.auth.ResilientTokenPreferences
import auth.SharedPreferencesTokenStorage
import app.auth.TokenPreferences
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.shared.models.SubscriptionClassificationKmp
import config.ConfigHolder
import app.features.FeatureFlags
import app.features.FeatureProviders
import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer

/**
 * Shared factory: the id picks which value [invoke] builds or returns.
 */
internal class DependencyFactory(
    private val factoryId: Int,
) : Function0<Any?> {
    /**
     * Ids 2, 3 and 5 build identical String list serializers, and ids 7 to 11 return
     * SerialDescriptors rather than serializers.
     */
    override fun invoke(): Any? =
        when (factoryId) {
            0 -> {
                // The serial names are matched to SubscriptionClassificationKmp.values() by
                // position, so this name array must have the same length and order as the enum
                // constants.
                createAnnotatedEnumSerializer(
                    "co.zenrivel.zenrivel.shared.models.SubscriptionClassificationKmp",
                    SubscriptionClassificationKmp.values(),
                    arrayOf<String?>("unlimited", "limited", "unsubscribed"),
                    arrayOf<Array<Annotation>?>(null, null, null),
                    null,
                )
            }

            1 -> {
                // Writes UnknownButton as an object with no fields, and decoding always returns
                // the single INSTANCE.
                ObjectSerializer("co.zenrivel.zenrivel.shared.models.UnknownButton", UnknownButton.INSTANCE, arrayOf())
            }

            2 -> {
                ArrayListSerializer(StringSerializer)
            }

            3 -> {
                ArrayListSerializer(StringSerializer)
            }

            4 -> {
                SubscriptionClassificationKmp.serializer()
            }

            5 -> {
                ArrayListSerializer(StringSerializer)
            }

            6 -> {
                // subClasses and subSerializers are matched by position, so a new CableCommand
                // subtype needs an entry at the same index in both arrays.
                val baseClass = CableCommand::class
                val subClasses =
                    arrayOf<KClass<out CableCommand>>(
                        PingMessage::class,
                        SubscriptionConfirmation::class,
                        WelcomeMessage::class,
                    )
                val subSerializers =
                    arrayOf<KSerializer<out CableCommand>>(
                        PingMessageSerializer,
                        SubscriptionConfirmationSerializer,
                        WelcomeMessageSerializer,
                    )
                // Decoding picks the subclass serializer that matches the class discriminator in
                // the input, and an unregistered discriminator value makes decoding fail.
                SealedClassSerializer(
                    "co.zenrivel.zenrivel.shared.models.WebSocketResponseCommand",
                    baseClass,
                    subClasses,
                    subSerializers,
                    arrayOf(),
                )
            }

            7 -> {
                JsonPrimitiveSerializer.descriptor
            }

            8 -> {
                JsonNullSerializer.descriptor
            }

            9 -> {
                JsonLiteralSerializer.descriptor
            }

            10 -> {
                JsonObjectSerializer.descriptor
            }

            11 -> {
                JsonArraySerializer.descriptor
            }

            12 -> {
                Unit
            }

            // staticCompositionLocalOf means that changing the provided value recomposes the whole
            // provided subtree, not only the composables that read it.
            13 -> {
                // Default factory is id 14, which fails until analytics are provided
                staticCompositionLocalOf(DependencyFactory(14))
            }

            14 -> {
                // error throws IllegalStateException, so anything that reads the local without a
                // provider fails at once.
                error("No Analytics provided")
            }

            15 -> {
                // Dispatchers.getIO()
                Dispatchers.IO
            }

            16 -> {
                // Dispatchers.getMain()
                Dispatchers.Main
            }

            17 -> {
                // Dispatchers.getDefault()
                Dispatchers.Default
            }

            18 -> {
                // Dispatchers.getUnconfined()
                Dispatchers.Unconfined
            }

            19 -> {
                // Returns the holder shared through the companion instead of building a new one.
                SegmentAnalyticsHolder.Companion.holder
            }

            // Each call opens token storage under the name "CommonPreferences" with the
            // application context.
            20 -> {
                // SharedPreferencesTokenStorage.Companion.create(...)
                SharedPreferencesTokenStorage.Companion.create(
                    App.Companion.appContext,
                    "CommonPreferences",
                )
            }

            21 -> {
                // Ids 21 and 22 differ only in the argument passed to TokenPreferences.
                TokenPreferences(0)
            }

            22 -> {
                TokenPreferences(1)
            }

            // Called for its side effect: the Boolean result of deleteSharedPreferences is
            // dropped, and the branch returns Unit. Android added deleteSharedPreferences in API
            // level 24.
            23 -> {
                // App.Companion.getAppContext().deleteSharedPreferences("TokenPrefs-Secure")
                App.Companion.appContext.deleteSharedPreferences("TokenPrefs-Secure")
                Unit
            }

            24 -> {
                ResilientTokenPreferences()
            }

            25 -> {
                // Locale.getDefault().getLanguage()
                Locale.getDefault().language
            }

            26 -> {
                // A new FeatureFlags object is built on every call, unlike id 27, which reads the
                // current shared value.
                FeatureFlags()
            }

            27 -> {
                // Returns a snapshot of flags.value at the moment of the call, and updates made
                // after it are not seen.
                FeatureProviders.Companion.flags.value
            }

            28 -> {
                // Chains two .value reads, so both the flags and their lazyFeatures are taken as
                // they stand at call time.
                FeatureProviders.Companion.flags.value.lazyFeatures.value
            }

            else -> {
                // The fallback for any unmatched id, so a mistyped id quietly yields a
                // ConfigHolder instead of failing.
                ConfigHolder()
            }
        }
}
