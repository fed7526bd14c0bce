package com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers;

import android.os.Handler;
import android.os.Looper;

import com.talnebex.cardcoco.ServerConnect.ServerConnect;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit that reaches the backend: Gson for the replies, RxJava 2 for the Single calls.
 * The backend's address is the system property "cardcoco.base_url", ServerConnect.BASE_URL
 * when it is not set; a changed address builds a new Retrofit. Call callbacks run on the main
 * thread, as Retrofit does on a device (it only detects Android by a "Dalvik" VM name).
 */
public class RetrofitClient {

    public static final String BASE_URL_PROPERTY = "cardcoco.base_url";

    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, ServerConnect.BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
