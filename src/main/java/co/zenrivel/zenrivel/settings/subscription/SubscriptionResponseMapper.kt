/*
 * Turns the combined products-and-user response into ConsumerProductsData for
 * SubscriptionViewModel. When the user has a current-price link, it fetches that price. It then
 * builds the data with a formatted date one day after the billing cycle end. Without the link, it
 * passes data with no current price and the view model's billingCycleStartText to x_2.b.
 */
package co.zenrivel.zenrivel.settings.subscription

import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ProductPrice
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.ResponseMappers
import co.zenrivel.zenrivel.response.ResponseWrapper
import ga.i_2
import io.reactivex.rxjava3.core.x_2
import org.joda.time.LocalDateTime

internal class SubscriptionResponseMapper(private val viewModel: SubscriptionViewModel): i_2<ResponseWrapper<Pair<List<ConsumerProduct>, User>>, x_2<ConsumerProductsData>> {

    override fun apply(response: ResponseWrapper<Pair<List<ConsumerProduct>, User>>): x_2<ConsumerProductsData> {

        // A null payload throws here, so the response must carry both products and user.
        val payload = response.payload!!
        val user = payload.second
        val allConsumerProducts = payload.first

        val userSubscription = user.consumerSubscription

        val link = user.links.currentConsumerProductPrice

        // Null unless there is a link and a subscription with an end date. For example, an end on
        // the 14th is formatted as the 15th.
        val billingCycleEndDate = if (link != null && userSubscription != null) {
            userSubscription.billingCycleEndDate?.let { endDate ->
                // The day following the billing cycle end date is shown
                viewModel.timeProvider.formatWeeklyPlanHeader(LocalDateTime(endDate).plusDays(1).toDate())
            }
        } else {
            null
        }

        return if(link != null) {
            // The href is force-unwrapped, so a link without one throws; the fetched price is cast
            // to ProductPrice when the data is built.
            viewModel.consumerProductRepository
                .consumerProductApi
                .getCurrentConsumerProductPrice(user.links.currentConsumerProductPrice!!.href!!)
                .c(ResponseMappers.CONSUMER_PRODUCT_PRICE)
                .c { price ->
                    ConsumerProductsData(allConsumerProducts, price as ProductPrice, user, billingCycleEndDate)
                }
        } else {
            // This branch uses the view model's last billingCycleStartText rather than the computed
            // end date, which is always null here.
            x_2.b(
                ConsumerProductsData(
                    allConsumerProducts,
                    currentConsumerProductPrice = null,
                    user,
                    viewModel.billingCycleStartText
                )
            )
        }
    }

}
