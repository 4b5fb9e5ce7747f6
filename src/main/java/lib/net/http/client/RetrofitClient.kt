/*
 * Each instance builds a fresh ApiService from the base_url string resource, parsing JSON with
 * Gson. Callbacks are delivered on the context's main executor, so callers may update views.
 */
package lib.net.http.client

import android.content.Context
import com.example.haerbin.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient(context: Context) {
    val service: ApiService = Retrofit.Builder()
        .baseUrl(context.getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(context.mainExecutor)
        .build()
        .create(ApiService::class.java)
}
