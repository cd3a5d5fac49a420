/*
 * Creates the Retrofit interface on first use and shares that one instance. Gson parses the
 * answers, and calls return RxJava types.
 */
package com.dranoren.travel.api;

import com.dranoren.travel.base.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API; its base URL is the system property api.base.url, else Constants.Api.BASE_URL1.
 */
public class InsuranceApiFactory {

    private static ApiInterface mHomeApi;

    /**
     * Synchronized so that two threads making the first call at once build only one instance. The
     * base URL property is read only on that first call, so setting it later changes nothing.
     */
    public static synchronized ApiInterface getmHomeApi() {
        if (mHomeApi == null) {
            mHomeApi = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", Constants.Api.BASE_URL1))
                    .client(ApiService.client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return mHomeApi;
    }
}
