/*
 * Builds a Retrofit instance over an OkHttp client assembled from builder settings, and creates
 * service implementations from it. The builder collects a base address, interceptors, a log switch
 * and one timeout used for connect, read and write. create wires them into the client and installs
 * the RxJava2 call adapter and a Gson converter. The converter reads each response body in full as
 * text before parsing, so a parse failure can carry that text out in DataThrowable.
 */
package com.welderia.library.net

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.MalformedJsonException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Retrofit 封装：RxJava2 调用适配、Gson 解析。
 * 响应体无法解析成声明的类型时抛出 DataThrowable，其中带有原始响应体。
 */
class RetrofitFactory private constructor(private val retrofit: Retrofit) {

    /**
     * Each call makes a new service object, but all of them share this one Retrofit instance and
     * its one OkHttp client.
     */
    fun <T> createClazz(clazz: Class<T>): T = retrofit.create(clazz)

    class Builder {
        private var baseUrl: String = ""
        private val interceptors = ArrayList<Interceptor>()
        private var enableLog = false
        // In seconds, used for the connect, read and write timeouts alike; 15 unless timeOut sets
        // another value.
        private var timeOut = 15L

        fun baseUrl(url: String): Builder = apply { baseUrl = url }

        fun addInterceptor(interceptor: Interceptor): Builder = apply { interceptors.add(interceptor) }

        fun enableLog(enable: Boolean): Builder = apply { enableLog = enable }

        /** 连接、读、写超时，单位秒 */
        fun timeOut(seconds: Long): Builder = apply { timeOut = seconds }

        fun create(): RetrofitFactory {
            val client = OkHttpClient.Builder()
                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS)
                    .writeTimeout(timeOut, TimeUnit.SECONDS)
            // Interceptors run in the order they were added, and the log interceptor is added
            // after them, so it logs the request as the earlier ones changed it.
            interceptors.forEach { client.addInterceptor(it) }
            if (enableLog) {
                client.addInterceptor { chain ->
                    val request = chain.request()
                    Log.d("RetrofitFactory", "--> " + request.method + " " + request.url)
                    // proceed returns only when the response has arrived, so the second line is
                    // logged after the server answered. Only the method, address and status code
                    // are logged, never bodies or headers.
                    val response = chain.proceed(request)
                    Log.d("RetrofitFactory", "<-- " + response.code + " " + request.url)
                    response
                }
            }
            val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(DataConverterFactory(Gson()))
                    .build()
            return RetrofitFactory(retrofit)
        }
    }

    /** Gson 解析响应体；不符合类型时抛出 DataThrowable(原始响应体) */
    private class DataConverterFactory(private val gson: Gson) : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
            // The adapter is looked up once, when the converter is made, and not again for each
            // response.
            val adapter = gson.getAdapter(TypeToken.get(type))
            return Converter<ResponseBody, Any?> { value ->
                val body = value.use { it.string() }
                try {
                    adapter.fromJson(body)
                } catch (e: JsonParseException) {
                    throw DataThrowable(body)
                } catch (e: IllegalStateException) {
                    throw DataThrowable(body)
                } catch (e: MalformedJsonException) {
                    throw DataThrowable(body)
                }
            }
        }
    }
}
