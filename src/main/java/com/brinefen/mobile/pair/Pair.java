package com.brinefen.mobile.pair;

/**
 * Holds an int code and an untyped payload. Callers cast getPayload themselves.
 */
public class Pair {

    int code;
    Object payload;

    /**
     * The first argument is stored as the code.
     */
    public Pair(int message, Object payload) {
        this.code = message;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public int getCode() {
        return code;
    }
}
