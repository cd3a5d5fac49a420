package com.dranoren.travel.logger;

public interface LogInterface {
    // Static value (won't change)
    String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * It is used for json pretty print
     */
    int JSON_INDENT = 4;
    /**
     * It is used for data filter
     */
    int V = 0x01;

    /**
     * Levels rise from V at 1 to A at 6, with JSON next at 7. Keep the values distinct.
     */
    int D = 0x02;

    int I = 0x03;

    int W = 0x04;

    int E = 0x05;

    int A = 0x06;

    // JSON 格式
    int JSON = 0x07;

    String NULL_TIPS = "Log with null object";

    String DEFAULT_MESSAGE = "execute";
}
