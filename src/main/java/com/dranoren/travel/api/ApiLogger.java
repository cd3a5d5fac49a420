/*
 * Adapts OkHttp's HttpLoggingInterceptor.Logger callback, routing every line through the private
 * logMessage into the static ApiService.log.
 */
package com.dranoren.travel.api;

import okhttp3.logging.HttpLoggingInterceptor;

// Forwards OkHttp log lines to ApiService.
final class ApiLogger implements HttpLoggingInterceptor.Logger {
    private final void logMessage(String message) {
        ApiService.log(message);
    }

    public ApiLogger() {
    }

    @Override
    public final void log(String message) {
        this.logMessage(message);
    }
}
