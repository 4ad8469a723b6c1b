/*
 * Each verb carries three fixed values: the server string, an icon and a label. Serialization
 * reads the server string from @SerialName. A string that arrives outside serialization is
 * resolved through fromDtoName. The icon and label ids are for display only and play no part in
 * parsing.
 */
package co.zenrivel.zenrivel.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.serializers.ResourceVerbLookup
import co.zenrivel.zenrivel.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a member does with a resource, by the server's name for it. */
@Serializable
enum class ResourceVerb(
    val dtoName: String,
    @DrawableRes val drawableResId: Int,
    @StringRes val stringResId: Int,
) {
    @SerialName("read") READ("read", R.drawable.ic_verb_read, R.string.verb_read),
    @SerialName("watch") WATCH("watch", R.drawable.ic_verb_watch, R.string.verb_watch),
    @SerialName("listen") LISTEN("listen", R.drawable.ic_verb_listen, R.string.verb_listen),
    @SerialName("practice") PRACTICE("practice", R.drawable.ic_verb_practice, R.string.verb_practice),
    @SerialName("reflect") REFLECT("reflect", R.drawable.ic_verb_reflect, R.string.verb_reflect),
    /**
     * The server string "to-do" contains a hyphen and differs from the constant name TO_DO, so
     * matching by constant name would never find it.
     */
    @SerialName("to-do") TO_DO("to-do", R.drawable.ic_verb_to_do, R.string.verb_to_do);

    companion object {
        /**
         * The nullable argument is handed unchanged to ResourceVerbLookup, which decides what an
         * unmatched or null name returns.
         */
        fun fromDtoName(dtoName: String?): ResourceVerb = ResourceVerbLookup.fromDtoName(dtoName)
    }
}
