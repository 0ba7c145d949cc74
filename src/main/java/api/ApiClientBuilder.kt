package api

import android.content.Context
import com.example.appcenter.retrofit.model.ModelAppCenter
import com.example.appcenter.utilities.NetworkUtils
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/** The app center server's client; its address is the string setting app_center_base_url. */
class ApiClientBuilder {

    interface AppCenterApi {
        /** The app list of the maker's apps shown to the given package. */
        @GET("{package_name}")
        fun get(@Path("package_name") packageName: String): Deferred<Response<ModelAppCenter>>
    }

    fun build(context: Context): AppCenterApi = Retrofit.Builder()
        .baseUrl(NetworkUtils.baseUrl(context))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()
        .create(AppCenterApi::class.java)
}
