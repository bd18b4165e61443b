/*
 * Shows a web page from the "url" extra in a WebView with JavaScript on, below an optional header
 * that shows the "title" extra. Back first steps through the WebView's own history and, once none
 * is left, closes the activity with slide animations.
 */
package com.brinefen.mobile.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brinefen.mobile.android.lite.R;
import com.brinefen.mobile.util.Logger;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends FragmentActivity{

	WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Logger.debug("WebViewActivity", "WebViewActivity");
		
		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		
		setContentView(R.layout.activity_webview);
		
		View header = findViewById(R.id.header);
		webView = (WebView) findViewById(R.id.WebView);
		
		// Without a title the whole header is hidden; with one, only the menu icon is hidden.
		if(title==null){
			header.setVisibility(View.GONE);
		}else{
			((TextView)findViewById(R.id.HeaderText)).setText(title);
			
			findViewById(R.id.HeaderMenuIcon).setVisibility(View.GONE);
		}
		
		webView.getSettings().setJavaScriptEnabled(true);
		// Scripts may run but cannot open new windows on their own.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webView.setWebChromeClient(new WebChromeClient());
		
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		// Together with the wide viewport, pages open zoomed out to fit the screen width.
		webView.getSettings().setLoadWithOverviewMode(true);
		
		webView.setWebViewClient(new UrlLoadingClient());
		
		// A null or empty URL leaves the WebView blank.
		if(url!=null && url.length()>0){
			webView.loadUrl(url);
		}
		
	}
	
	
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    // Back is handled here before onBackPressed; when there is no history, super passes it on
	    // so onBackPressed closes the activity.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
	private class UrlLoadingClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false makes the WebView load every link itself instead of handing it to
			// another app.
			return false;
		}
	}
}
