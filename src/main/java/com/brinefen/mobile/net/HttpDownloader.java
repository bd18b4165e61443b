/*
 * Opens an HTTP connection for a URL and streams the response body through a buffer into a file
 * written by StreamFileWriter. Any failure is printed and passed on to the caller.
 */
package com.brinefen.mobile.net;

import com.brinefen.mobile.common.StreamFileWriter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpDownloader {

	public HttpURLConnection openConnection(String url) throws IOException {
		return (HttpURLConnection) new URL(url).openConnection();
	}

	/**
	 * ImageDownloader passes the target cache file as the folder argument; the returned file is
	 * whatever StreamFileWriter writes.
	 */
	public File download(String url, File folder) throws IOException {

		try {
			URLConnection connection = openConnection(url);

			BufferedInputStream inputStream = new BufferedInputStream(
					connection.getInputStream());
			return new StreamFileWriter().writeToFile(inputStream, folder);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Rethrowing compiles under the IOException clause because only IOException and
			// unchecked exceptions can reach this catch.
			throw ex;
		}

	}

}
