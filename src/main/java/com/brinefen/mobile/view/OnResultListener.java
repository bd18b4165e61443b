/*
 * Callback that reports an error flag and a PhotoViewAttacher result.
 */
package com.brinefen.mobile.view;

public interface OnResultListener {
    void onResult(boolean error, uk.co.senab.photoview.PhotoViewAttacher result);
}
