package com.dranoren.travel.protocol;

/**
 * A view that a request reports its state to.
 */
public interface BaseView extends ResponseState {
}
