/*
 * Declares a Retrofit POST that uploads a request body with a gender query parameter and emits the
 * parsed photos response once.
 */
package app.data.api

import com.fenberen.data.data.entity.service.response.PhotosResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface PhotoSortApi {
    @POST("/fbquiz/sortbyattraction")
    fun sortByAttraction(@Body file: RequestBody, @Query("gender") gender: String): Single<PhotosResponse>
}
