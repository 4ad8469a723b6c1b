/*
 * Declares Retrofit calls that fetch, start, list and update assessments. All of them return x_2
 * except the update, which only signals completion.
 */
package co.zenrivel.zenrivel.network.apis;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import co.zenrivel.zenrivel.network.data.requests.AssessmentPostRequest;
import co.zenrivel.zenrivel.network.data.requests.AssessmentResponsesPutRequest;
import co.zenrivel.zenrivel.network.data.responses.GetAssessmentResponse;
import co.zenrivel.zenrivel.network.data.responses.GetAssessmentsResponse;

import io.reactivex.rxjava3.core.x_2;

public interface AssessmentApi {
    @GET
    x_2<GetAssessmentResponse> createNewAssessment(@Url String url);

    /**
     * A path without a leading slash resolves against the base URL's path, not the host root.
     */
    @GET("assessments/new")
    x_2<GetAssessmentResponse> createNewAssessmentByType(@Query("type") String type);

    /**
     * The report flag and page number are appended to the caller's URL.
     */
    @GET
    x_2<GetAssessmentsResponse> getReports(@Url String reportsUrl, @Query("report") boolean isReport,
            @Query("page") int pageNumber);

    @POST("assessments")
    x_2<GetAssessmentResponse> startAssessment(@Body AssessmentPostRequest assessmentPostRequest);

    /**
     * The id fills the path segment, and the responses travel as the request body.
     */
    @PUT("assessments/{id}")
    io.reactivex.rxjava3.core.Completable updateAssessment(@Path("id") int assessmentId,
            @Body AssessmentResponsesPutRequest assessmentResponsesPutRequest);
}
