/*
 * Creates assessments and saves their responses through the assessment HTTP API, and holds a paged
 * cache of assessments. The API service, user store and io scheduler are resolved once, when the
 * repository is constructed. Both create methods pass the API call through d_2 with an
 * AssessmentAdapter and then ASSESSMENT_MAPPER, so callers receive the Assessment rather than its
 * response wrapper. close() swaps in a new cache instead of shutting the repository down, so the
 * object stays usable afterwards.
 */
package assessments

import app.cache.AssessmentAdapter
import app.factories.SwitchCallback

import co.zenrivel.zenrivel.models.Assessment
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.AssessmentApi
import co.zenrivel.zenrivel.network.data.requests.AssessmentResponses
import co.zenrivel.zenrivel.network.data.requests.AssessmentResponsesPutRequest
import co.zenrivel.zenrivel.repositories.CloseableBase
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.data.PageableDataRepository
import co.zenrivel.zenrivel.utils.data.PageableResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.operators.single.d_2
import io.reactivex.rxjava3.schedulers.Schedulers

class AssessmentRepository : CloseableBase() {

    val store: UserRepository = ServiceLocator2.getService().userRepository
    /**
     * UserReportsMapper also calls getReports through this field, so both use the same Retrofit
     * service.
     */
    val api: AssessmentApi = NetworkClientHolder.getClient().retrofit.create(AssessmentApi::class.java)
    val scheduler: Scheduler = Schedulers.io()

    /**
     * A var so close() can replace it; code that kept the old reference keeps the old instance.
     * The comparator puts assessments with a later completedAt first.
     */
    var cache = PageableDataRepository(
        SwitchCallback(this, 2) as (Int) -> Single<PageableResponse<Any>>,
        scheduler,
        SortingComparator(SortingComparator.SORT_BY_COMPLETED_AT)
    )

    /**
     * The type is built by prefixing the name, so "Survey" is sent as "Assessments::Survey".
     */
    @Suppress("UNCHECKED_CAST")
    fun createAssessment(assessmentName: String): Single<Assessment> =
        d_2(api.createNewAssessmentByType("Assessments::" + assessmentName), AssessmentAdapter(this, 2), 0)
            .c(ResponseMapper.ASSESSMENT_MAPPER) as Single<Assessment>

    /**
     * Like createAssessment, for the new assessment the given URL describes.
     */
    @Suppress("UNCHECKED_CAST")
    fun createNewAssessment(url: String): Single<Assessment> =
        d_2(api.createNewAssessment(url), AssessmentAdapter(this, 2), 0)
            .c(ResponseMapper.ASSESSMENT_MAPPER) as Single<Assessment>

    /**
     * Wraps the map and the submitted flag in the PUT body and returns the API's Completable as it
     * is, without applying scheduler.
     */
    fun updateResponses(assessmentId: Int, responses: Map<String, String?>, submitted: Boolean): Completable {
        val assessmentResponses = AssessmentResponses(responses as Map<String, String>, submitted)
        val updateRequest = AssessmentResponsesPutRequest(assessmentResponses)
        return api.updateAssessment(assessmentId, updateRequest)
    }

    /**
     * Rebuilds the cache with the same callback, scheduler and comparator as the field
     * initializer.
     */
    override fun close() {
        cache = PageableDataRepository(
            SwitchCallback(this, 2) as (Int) -> Single<PageableResponse<Any>>,
            scheduler,
            SortingComparator(SortingComparator.SORT_BY_COMPLETED_AT)
        )
    }
}
