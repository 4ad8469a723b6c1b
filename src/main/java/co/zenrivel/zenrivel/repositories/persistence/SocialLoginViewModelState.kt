/*
 * Packs many unrelated one-argument actions into one function object, chosen by a fixed index.
 * Each branch casts the untyped argument to the type it needs. Branches 0 to 3 each empty one
 * table through a prepared DELETE on a SQLiteConnection. Other branches fire Callback handlers,
 * build list item keys, fade views in or out, or forward to configuration and library helpers. An
 * argument of the wrong type for the chosen index fails with ClassCastException.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.view.View
import androidx.sqlite.SQLiteConnection
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import co.zenrivel.zenrivel.response.Callback
import co.zenrivel.zenrivel.settings.SettingsViewModel
import co.zenrivel.zenrivel.settings.focusareas.FocusAreaItemType
import co.zenrivel.zenrivel.settings.focusareas.FocusAreaType
import co.zenrivel.zenrivel.settings.subscription.AvailableConsumerProductsItem
import co.zenrivel.zenrivel.settings.subscription.ConsumerProductItem
import co.zenrivel.zenrivel.settings.subscription.CurrentConsumerProductItem
import co.zenrivel.zenrivel.settings.subscription.CurrentUserItem
import co.zenrivel.zenrivel.settings.subscription.NoPlanItem
import co.zenrivel.zenrivel.settings.subscription.SubscriptionItemType
import co.zenrivel.zenrivel.settings.subscription.UpgradeOptionItem
import com.pubnub.api.v2.PNConfiguration
import com.pubnub.internal.v2.subscription.SubscriptionImpl
import okhttp3.Interceptor

/**
 * index never changes after construction, so an instance always runs the same branch; any index
 * above 28 reaches the final branch, which sorts ordered values by position and returns only their
 * values.
 */
class SocialLoginViewModelState(
    val index: Int
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        return when (index) {
            0 -> {
                // The statement has no WHERE clause, so every row of sessionoptionentity is
                // removed; the finally block closes the statement even when step throws.
                val statement = (it as SQLiteConnection).prepare("DELETE FROM sessionoptionentity")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }


            1 -> {
                // This follows the same pattern as branch 0 and empties TimelineArtifactEntity.
                val statement = (it as SQLiteConnection).prepare("DELETE FROM TimelineArtifactEntity")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }


            2 -> {
                // This follows the same pattern as branch 0 and empties trackassignmentsentity.
                val statement = (it as SQLiteConnection).prepare("DELETE FROM trackassignmentsentity")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }


            3 -> {
                // This follows the same pattern as branch 0 and empties userentity.
                val statement = (it as SQLiteConnection).prepare("DELETE FROM userentity")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }


            // retryCallback may be null, in which case the safe call does nothing and Unit is
            // still returned.
            4 -> {
                (it as Callback).retryCallback?.invoke()
                Unit
            }

            // Like branch 4, but it fires the nullable dismissCallback.
            5 -> {
                (it as Callback).dismissCallback?.invoke()
                Unit
            }

            // It accepts any argument, including null, and only returns Unit.
            6 ->
                Unit

            7 ->
                (it as SettingsViewModel.Settings).textId


            // Builds a key from viewType and appends the focus area id only for FocusAreaType
            // items. For example, viewType 2 with id 7 gives "2:7", while a non-focus item with
            // viewType 1 gives "1".
            8 ->
                (it as FocusAreaItemType).run {
                    val isFocusAreaType: Boolean = this is FocusAreaType
                    val viewType: Int = this.viewType
                    if (isFocusAreaType) {
                        viewType.toString() + ":" + (this as FocusAreaType).focusAreaItem.id
                    } else {
                        viewType.toString()
                    }
                }


            // NoPlanItem, CurrentUserItem, UpgradeOptionItem and AvailableConsumerProductsItem are
            // keyed by class name, so two items of the same such class get equal keys. Product
            // rows are keyed by ids.
            9 ->
                (it as SubscriptionItemType).run {
                    when (this) {
                        is NoPlanItem -> this.javaClass.simpleName
                        is CurrentUserItem -> this.javaClass.simpleName

                        is CurrentConsumerProductItem -> {
                            this.consumerProduct.id
                        }

                        is UpgradeOptionItem -> {
                            this.javaClass.simpleName
                        }

                        is AvailableConsumerProductsItem ->
                            this.javaClass.simpleName

                        is ConsumerProductItem -> {
                            // This takes the first price whose billingCycle equals
                            // currentBillingCycle. With no match, the key falls back to the
                            // product id, so the key changes with the selected cycle.
                            val price = this.consumerProduct.consumerProductPrices.find {
                                it.billingCycle == this.currentBillingCycle
                            }
                            if (price != null) price.id else this.consumerProduct.id
                        }
                    }
                }


            10 ->
                (it as La.g_2).run {
                    d = true
                    c = true
                    b = false
                    a = true
                    Unit
                }


            // An empty block evaluates to Unit, so this branch does nothing and returns Unit.
            11 -> {}
            12 -> {
                // This prints the argument, including null, to standard output; println returns
                // Unit.
                println("Dropped navigation event: $it")
            }

            13 -> {
                // It only casts, so a non-builder argument throws, and nothing is set on the
                // builder.
                it as coil3.request.ImageRequest.Builder
                Unit
            }


            14 -> {
                it as coil3.request.ImageRequest.Builder
                Unit
            }


            // The cast is checked only against List, not its elements, and the same list is
            // returned.
            15 ->
                (it as List<Any>)


            // A VISIBLE view gets any running animation cleared and a 200 ms alpha fade from 1 to
            // 0 started. Visibility is then set to INVISIBLE in the same call. A view that is not
            // VISIBLE is just set INVISIBLE with no animation.
            16 ->
                (it as View).run {
                    if (visibility == View.VISIBLE) {
                        clearAnimation()
                        val fadeOutAnimation: Animation = AlphaAnimation(1.0f, 0.0f)
                        fadeOutAnimation.duration = 200L
                        startAnimation(fadeOutAnimation)
                    }
                    visibility = View.INVISIBLE
                    Unit
                }


            // This behaves exactly like branch 16.
            17 ->
                (it as View).run {
                    if (visibility == View.VISIBLE) {
                        clearAnimation()
                        val fadeOutAnimation: Animation = AlphaAnimation(1.0f, 0.0f)
                        fadeOutAnimation.duration = 200L
                        startAnimation(fadeOutAnimation)
                    }
                    visibility = View.INVISIBLE
                    Unit
                }


            // This is the mirror of branch 16. A view that is INVISIBLE or GONE gets a 200 ms fade
            // from 0 to 1 and becomes VISIBLE. An already visible view is left VISIBLE without
            // restarting any animation.
            18 ->
                (it as View).run {
                    if (visibility != View.VISIBLE) {
                        clearAnimation()
                        val fadeInAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
                        fadeInAnimation.duration = 200L
                        startAnimation(fadeInAnimation)
                    }
                    visibility = View.VISIBLE
                    Unit
                }


            // This behaves exactly like branch 18.
            19 ->
                (it as View).run {
                    if (visibility != View.VISIBLE) {
                        clearAnimation()
                        val fadeInAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
                        fadeInAnimation.duration = 200L
                        startAnimation(fadeInAnimation)
                    }
                    visibility = View.VISIBLE
                    Unit
                }


            20 -> {
                // It only checks that the argument is a View.
                it as View
                Unit
            }


            21 ->
                coil3.m_2.c(coil3.util.e_2.e((it as coil3.request.ImageRequest).context, 2131230866))


            22 ->
                coil3.m_2.c(coil3.util.e_2.e((it as coil3.request.ImageRequest).context, 2131231131))


            23 ->
                PNConfiguration.Companion.a(it as PNConfiguration.Builder)


            24 ->
                RetrofitManager.a(it as Interceptor)


            25 ->
                (it as SubscriptionImpl).b()


            26 ->
                PNFutures.n(it as List<Nothing>)


            27 ->
                PNFutures.q(it as List<Nothing>)


            28 -> {
                // At runtime the cast only confirms that the argument is a no-argument function.
                val callback = it as () -> Unit
                RoomDbMigrator.appDatabase.u(androidx.room.z_2(androidx.compose.ui.b_2(callback, 16), 0))
                Unit
            }


            else -> {
                (it as List<x3.OrderedValue>).sortedWith(d3.ByPositionComparator()).map { orderedResource -> orderedResource.value }
            }
        }
    }
}
