/*
 * Turns a user response into the request for one page of that user's reports. It follows the
 * user's assessments link href and calls getReports on the repository's API for the page fixed at
 * construction, then maps the result with ASSESSMENTS_MAPPER.
 */
package assessments

import co.zenrivel.zenrivel.models.Link
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.response.ResponseWrapper

import io.reactivex.rxjava3.functions.Function as Mapper

import io.reactivex.rxjava3.internal.operators.single.d_2

class UserReportsMapper(
    val repository: AssessmentRepository,
    val page: Int
) : Mapper<ResponseWrapper<*>, Any> {

    override fun apply(t: ResponseWrapper<*>): Any {
        // The payload, its assessments link and that link's href are all asserted non-null, so any
        // missing one throws NullPointerException.
        val user = t.payload!! as User
        val assessments: Link = user.links.assessments!!
        val href = assessments.href!!
        return d_2(
            repository.api.getReports(href, true, page),
            ResponseMapper.ASSESSMENTS_MAPPER, 0,
        )
    }

}
