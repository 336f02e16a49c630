/*
 * Adds a Bearer Authorization header, built from the stored token, to each request. It then reads
 * the whole response body into a string and returns a copy of the response that wraps that string.
 */
package com.welderia.bizshop.net

import com.welderia.bizshop.helper.ConfigHelper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class BasicInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val token = ConfigHelper.get("token","") as String
        val response = chain.proceed(request.addHeader("Authorization","Bearer "+token).build())
        val responseBody = response.body!!.string()

        return response.newBuilder().body(ResponseBody.create(response.body!!.contentType(),responseBody)).build()
    }
}
