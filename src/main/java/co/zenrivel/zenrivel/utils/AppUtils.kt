/*
 * Gathers app-wide helpers: the consent text with tappable privacy and terms spans, a debug label
 * for objects, a lazily read feature flag, three-part version parsing and a cached check for
 * Espresso on the classpath.
 */
package co.zenrivel.zenrivel.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import de.skuzzle.semantic.Version

object AppUtils {
    /**
     * Evaluated once, on the first isFlagEnabled call; if the result is not a Boolean the cast
     * throws ClassCastException.
     */
    private val lazyFlag = lazy { ServiceFactory(16).invoke() as Boolean }

    fun buildLegalText(context: Context): SpannableString {
        val metadataSource = EmojiMetadataReader.getInstance()

        val customTextString = SpannableString(
                context.getString(R.string.auth_legal_consent_text_html
                        , context.getString(R.string.auth_legal_privacy)
                        , context.getString(R.string.auth_legal_terms))
        )

        val privacySpan = LegalLinkSpan(metadataSource, context, 1)
        // Each span starts at the first occurrence of its label; a label missing from the
        // formatted text gives index -1 and setSpan throws.
        customTextString.setSpan(privacySpan
                , customTextString.indexOf(context.getString(R.string.auth_legal_privacy))
                , customTextString.indexOf(context.getString(R.string.auth_legal_privacy)) + context.getString(R.string.auth_legal_privacy).length
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val termssSpan = LegalLinkSpan(metadataSource, context, 0)
        customTextString.setSpan(termssSpan
                , customTextString.indexOf(context.getString(R.string.auth_legal_terms))
                , customTextString.indexOf(context.getString(R.string.auth_legal_terms)) + context.getString(R.string.auth_legal_terms).length
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return customTextString
    }

    fun describeObject(o: Any?): String {
        return "${o?.javaClass?.simpleName} - ${o?.hashCode()}"
    }

    @JvmStatic
    fun isFlagEnabled() = lazyFlag.value

    fun parseVersion(nagVersionString: String): Version {
        val nagVersionParts = nagVersionString.split('.')
        return Version.create(nagVersionParts[0].toInt(), nagVersionParts[1].toInt(), nagVersionParts[2].toInt())
    }

    private var espressoAvailable: Boolean? = null
    /**
     * Synchronized so the class lookup runs once and every thread sees the same cached answer.
     */
    @Synchronized
    fun isEspressoAvailable(): Boolean {
        if (espressoAvailable == null) {
            espressoAvailable = try {
                AppUtils::class.java.classLoader!!.loadClass("androidx.test.espresso.Espresso") != null
            } catch (e: ClassNotFoundException) {
                false
            }
        }
        return espressoAvailable!!
    }
}
