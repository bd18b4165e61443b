/*
 * Callback that receives a single string result.
 */
package com.brinefen.mobile.net;

public interface StringCallback {

	void onResult(String result);
}
