/*
 * Holds an integer code together with an untyped payload, read back through two getters.
 */
package com.brinefen.mobile.pair;

public class Pair {

    int code;
    Object payload;

    public Pair(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public int getCode() {
        return code;
    }
}
