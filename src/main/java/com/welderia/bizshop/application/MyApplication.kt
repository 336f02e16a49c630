/*
 * Sets up process-wide state: onCreate publishes the instance, initializes Glide and registers
 * with AppStatusTracker for foreground and background callbacks. A lazily built RetrofitFactory,
 * shared through retrofit(), adds BasicInterceptor to every request. Returning to the foreground
 * with both a token and a PIN stored opens CheckPINActivity in a new task.
 */
package com.welderia.bizshop.application

import android.text.TextUtils
import com.welderia.bizshop.activity.CheckPINActivity
import com.welderia.bizshop.helper.BasicHelper
import com.welderia.bizshop.helper.ConfigHelper
import com.welderia.bizshop.helper.GlideHelper
import com.welderia.bizshop.net.BasicInterceptor
import com.welderia.library.net.RetrofitFactory
import android.support.multidex.MultiDexApplication
import kotlin.properties.Delegates

class MyApplication : MultiDexApplication(), AppStatusTracker.OnAppStatusListener {

    companion object {
        /**
         * Set in onCreate; reading it before then throws IllegalStateException.
         */
        var instance: MyApplication by Delegates.notNull()
        /** The app's own server; DApp pages on its host get the session token. */
        const val BASE_URL = "https://v2.merchant.example/"
    }

    private val retrofit by lazy {
        RetrofitFactory.Builder()
                .baseUrl(BasicHelper.serverUrl(BASE_URL))
                .addInterceptor(BasicInterceptor())
                .enableLog(false)
                .timeOut(15L)
                .create()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        GlideHelper.initGlide()
        AppStatusTracker.init(this,this)
    }

    fun retrofit(): RetrofitFactory = retrofit

    override fun onBack() {
    }

    override fun onFront() {
        val token = ConfigHelper.get("token","").toString()
        val pin = ConfigHelper.get("pin","").toString()
        // Both values must be non-empty; if either the token or the PIN is missing, the PIN screen
        // is skipped.
        if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(pin)){
            BasicHelper.startActivityNewTask(this, CheckPINActivity::class.java)
        }
    }

}
