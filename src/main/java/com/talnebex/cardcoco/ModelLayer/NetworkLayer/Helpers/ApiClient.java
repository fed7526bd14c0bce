package com.talnebex.cardcoco.ModelLayer.NetworkLayer.Helpers;

/**
 * Builds the endpoint interfaces on RetrofitClient's Retrofit.
 */
public class ApiClient {

    public static <S> S createService(Class<S> serviceClass) {
        return RetrofitClient.getInstance().create(serviceClass);
    }
}
