/*
 * Turns response values into what the repository exposes: kind 0 unwraps the assessment from a
 * GetAssessmentResponse, and every other kind packs a GetAssessmentsResponse's assessments and
 * meta into a PageableResponse passed to x_2.b. The two shared instances serve
 * AssessmentRepository's create calls and UserReportsMapper's report pages.
 */
package assessments

import co.zenrivel.zenrivel.network.data.responses.GetAssessmentResponse
import co.zenrivel.zenrivel.network.data.responses.GetAssessmentsResponse
import co.zenrivel.zenrivel.utils.data.PageableResponse

import io.reactivex.rxjava3.functions.Function as Mapper

import io.reactivex.rxjava3.core.x_2

class ResponseMapper(val kind: Int) : Mapper<Any, Any> {

    override fun apply(value: Any): Any {
        return when(kind) {
            0 -> {
                (value as GetAssessmentResponse).assessment
            }
            else -> {
                val response = value as GetAssessmentsResponse
                x_2.b(PageableResponse(response.assessments, response.meta))
            }
        }
    }

    companion object {
        val ASSESSMENT_MAPPER = ResponseMapper(0)
        val ASSESSMENTS_MAPPER = ResponseMapper(1)
    }
}
