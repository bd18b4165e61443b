/*
 * OkHttp interceptor that replaces the User-Agent header on every request passing through the
 * client before sending it on.
 */
package com.brinefen.mobile.db.importer;

import com.brinefen.mobile.activity.ApplicationBrinefen;
import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.common.AppConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Custom user-agent interceptor
public final class UserAgentInterceptor implements Interceptor {
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        // Removing the header first leaves a single User-Agent. Its value is the app name
        // resource, an edition word chosen by ENABLE_TRACKING, and a fixed version string and
        // build number.
        final Request newRequest = chain.request().newBuilder()
                .removeHeader("User-Agent")
                .addHeader(
                        "User-Agent",
                        ApplicationBrinefen.getInstance().getString(R.string.app_name) + " " +
                                (AppConstants.ENABLE_TRACKING ? "Lite" : "Pro") + " Android " +
                                "2.61" + "(" + 73 + ")"
                )
                .build();
        return chain.proceed(newRequest);
    }
}
