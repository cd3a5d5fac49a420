/*
 * BaseAct implements it by handing the state to its LoadingPage.
 */
package com.dranoren.travel.protocol;

/**
 * Something that shows the state of a load (Constants.ResponseStatus).
 */
public interface ResponseState {
    void setState(int state);
}
