/*
 * Declares Retrofit endpoints as suspend functions, so callers run them inside a coroutine. The
 * force-update call sends multipart parts and gets a parsed ForceUpdateModel. Both review calls
 * post form fields to the same path and get back the raw JsonObject.
 */
package app.api

import com.example.app.ads.helper.retrofit.model.ForceUpdateModel
import com.google.gson.JsonObject

import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    @Multipart
    @POST("ApkVersion")
    suspend fun fetchForceUpdate(
        @Part("package_name") packageName: RequestBody,
        @Part("version_code") versionCode: RequestBody,
    ): ForceUpdateModel

    @FormUrlEncoded
    @POST("app_review_android")
    suspend fun postReview(
        @Field("package_name") packageName: String?,
        @Field("version_code") versionCode: String?,
        @Field("language_key") languageKey: String?,
        @Field("review") review: String?,
        @Field("use_of_app") useOfApp: String?
    ): JsonObject

    /**
     * Uses the same path as postReview, but sends subscription_review instead of review and
     * use_of_app; Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("app_review_android")
    suspend fun postSubscriptionReview(
        @Field("package_name") packageName: String?,
        @Field("version_code") versionCode: String?,
        @Field("language_key") languageKey: String?,
        @Field("subscription_review") subscriptionReview: String?
    ): JsonObject
}
