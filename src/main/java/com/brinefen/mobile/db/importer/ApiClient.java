/*
 * Keeps one lazily built OkHttp client, with a ten-minute connect timeout and the user-agent
 * interceptor, and sends form-encoded POST requests through it.
 */
package com.brinefen.mobile.db.importer;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {
    private OkHttpClient client;

    public OkHttpClient getClient() {
        if (client == null) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES);

            builder.addInterceptor(new UserAgentInterceptor());

            client = builder.build();
        }
        return client;
    }

    public Response post(String url, HashMap<String, String> params) throws IOException {
        // Called for its side effect: it builds the client on first use, so the field used below
        // is set.
        getClient();
        final FormBody.Builder builder = new FormBody.Builder();
        // Each map entry becomes one form field.
        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
        }
        final FormBody body = builder.build();
        final Request request = newRequest(url).post(body).build();
        // execute() blocks the calling thread until the response arrives. The caller owns the
        // returned Response and must close it.
        return client.newCall(request).execute();
    }

    private Request.Builder newRequest(String url) {
        final Request.Builder builder = new Request.Builder().url(url);
        return builder;
    }

}
