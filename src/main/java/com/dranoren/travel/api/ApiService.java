/*
 * Builds the OkHttp client used for every API call. Each request and answer, bodies included,
 * passes through a logging interceptor that writes its lines to ApiLogger. log() writes debug
 * lines under the tag ApiService.
 */
package com.dranoren.travel.api;

import com.dranoren.travel.logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The HTTP client of the API, logging each request and answer.
 */
public class ApiService {

    static void log(String message) {
        Logger.d("ApiService", message);
    }

    public static OkHttpClient client() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new ApiLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder().addInterceptor(logging).build();
    }
}
