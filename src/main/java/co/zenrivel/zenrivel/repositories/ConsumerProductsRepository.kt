/*
 * Exposes consumer profile lookups from the consumer products API, both as a suspend call and as
 * an RxJava Single that wraps it.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.ConsumerProductsApi
import co.zenrivel.zenrivel.network.apis.TrackAssignmentsApi
import kotlinx.coroutines.rx3.rxSingle

class ConsumerProductsRepository : CloseableBase() {
    val consumerProductApi: ConsumerProductsApi =
        NetworkClientHolder.getClient().retrofit.create(ConsumerProductsApi::class.java)

    val trackAssignmentsApi: TrackAssignmentsApi =
        NetworkClientHolder.getClient().retrofit.create(TrackAssignmentsApi::class.java)

    /**
     * rxSingle is cold, so each subscription launches a new coroutine and sends a new request.
     */
    fun getConsumerProfile(consumerId: String) =
        rxSingle { getConsumerProfileAsync(consumerId) }

    suspend fun getConsumerProfileAsync(consumerId: String) =
        consumerProductApi.getConsumerProfile(consumerId).consumerProfile
}
