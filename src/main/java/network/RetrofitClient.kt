package network

import app.api.ApiService
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The review API client. Its address is the string setting base_url_update.
 */
object RetrofitClient {
    private val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(AppController.instance.getString(R.string.base_url_update))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun getApiService(): ApiService = service
}
