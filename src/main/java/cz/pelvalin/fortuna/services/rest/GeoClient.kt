package cz.pelvalin.fortuna.services.rest

import cz.pelvalin.fortuna.model.IPAPIResponse
import okhttp3.OkHttpClient
import java.io.IOException
import java.util.Locale
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GeoClient {

    // Both IP-geolocation services are answered by the backend stand-in on this machine
    // (stubs/backend, port 8089); no run calls a remote host.
    private val BASE_URLS = listOf(
        "http://127.0.0.1:8089",
        "http://127.0.0.1:8089"
    )

    suspend fun getCountryCode(): String? {
        // Falls back to the second service when the first yields no code
        getLocationFromService(BASE_URLS[0], IPAPIResponse::countryCode)?.let { return it }
        // The second service reports the code in `country` rather than `countryCode`.
        return getLocationFromService(BASE_URLS[1], IPAPIResponse::country)
    }

    private fun createGeoApi(baseUrl: String): GeoApi {
        return Retrofit.Builder()
            .client(OkHttpClient.Builder().build())
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(GeoApi::class.java)
    }

    private suspend fun getLocationFromService(baseUrl: String, getter: (IPAPIResponse) -> String?): String? {
        // Only I/O and HTTP errors become null, which lets the fallback run. Other exceptions
        // propagate.
        return try {
            val api = createGeoApi(baseUrl)
            // A null body or field gives null, and a code is uppercased, so "cz" becomes "CZ".
            api.getLocation()?.let(getter)?.uppercase(Locale.ROOT)
        } catch (e : IOException) {
            null
        } catch (e : HttpException) {
            null
        }
    }
}
