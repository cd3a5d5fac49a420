package com.dranoren.travel.logger;

/**
 * Base of the app's log printers: the constants of LogInterface.
 */
public class BaseLog implements LogInterface {
}
