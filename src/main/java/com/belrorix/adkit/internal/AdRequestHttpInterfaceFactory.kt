/*
 * Turns an AdsRequest into a blocking OkHttp call on the subscribing thread, wrapped as a Retrofit
 * Response so BaseHttpClient reads every status the same way.
 */
package com.belrorix.adkit.internal

import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Sends ad kit requests over OkHttp.
 */
class AdRequestHttpInterfaceFactory(private val client: OkHttpClient) {
    /** The request, sent when the result is subscribed. */
    fun send(request: AdsRequest): Single<Response<ResponseBody>> = Single.fromCallable {
        val httpRequest = Request.Builder()
            .url(request.url)
            .method(request.method.name, request.body?.toRequestBody("application/json".toMediaType()))
            .build()
        // Each subscription runs this callable again, so resubscribing sends the request anew.
        val response = client.newCall(httpRequest).execute()
        if (response.isSuccessful) Response.success(response.body, response) else Response.error(response.body!!, response)
    }
}
