/*
 * One-method callback through which an authorisation result string is delivered.
 */
package com.obterel.yunpaysdk;

/**
 * Receives the "data" that the YunPay app sends back after an authorisation (AuthenticationHandler).
 */
public interface IAuthenticationHandler {
    void onResponse(String data);
}
