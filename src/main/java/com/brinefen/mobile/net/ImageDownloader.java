/*
 * Maps cache keys to ".jpg" files inside a cache directory, creating the directory when needed,
 * and downloads an image only when its file is missing or an overwrite is asked for.
 * getExternalCacheDir prepares folders on external storage and returns the path of the named one,
 * or null when storage is not mounted.
 */
package com.brinefen.mobile.net;

import android.os.Environment;

import com.brinefen.mobile.util.Logger;

import java.io.File;

public class ImageDownloader {

	/**
	 * Creating the directory is a side effect of asking for the file; for example "/sdcard/x" and
	 * "abc" give "/sdcard/x/abc.jpg".
	 */
	public static File getCacheFile(String cacheDir, String cacheKey) {

		ensureDirectory(cacheDir);

		String imageFileName = toImageFileName(cacheKey);

		String filePath = cacheDir + "/" + imageFileName;

		File file = new File(filePath);

		Logger.debug("ImageDownloader", "ImageDownloader file final path: "
				+ filePath);

		return file;

	}

	public static String toImageFileName(String imageCode) {
		return imageCode + ".jpg";
	}

	private static void ensureDirectory(String cacheDir) {
		File dir = new File(cacheDir);

		if (!dir.isDirectory()) {
			// The result of mkdirs is not checked, so a failed creation only shows up later when
			// the file is written.
			dir.mkdirs();
		}
	}

	public static String getExternalCacheDir(String cacheDirName) {

		String state = Environment.getExternalStorageState();

		// Callers get null whenever external storage is not mounted for reading and writing.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			return null;
		}

		File extDir = Environment.getExternalStorageDirectory();

		// The app's fixed cache folder under Android/data is created as well, though its path is
		// not returned.
		File futureCacheDir = new File(
				Environment.getExternalStorageDirectory()
						+ "/Android/data/com.brinefen.mobile.android.lite/cache");

		if (!futureCacheDir.isDirectory()) {
			File cacheDir = new File(extDir,
					"Android/data/com.brinefen.mobile.android.lite/cache");
			cacheDir.mkdirs();
		}

		File futureDownloadDir = new File(
				Environment.getExternalStorageDirectory() + "/" + cacheDirName);

		if (!futureDownloadDir.isDirectory()) {
			File downloadDir = new File(extDir, cacheDirName);
			downloadDir.mkdirs();
		}

		// For cacheDirName "maps" the result is the external storage root followed by "/maps".
		String path = extDir.getPath() + "/" + cacheDirName;

		return path;
	}

	public String downloadImage(String url, String cacheDir, String cacheKey,
			Boolean overwriteExisting) {

		String resultPath = null;

		HttpDownloader downloadHttp = new HttpDownloader();

		File imageFile = getCacheFile(cacheDir, cacheKey);

		Logger.debug("FILE", "ImageDownloader File image "
				+ imageFile.toString());

		try {
			// A null overwrite flag throws when unboxed here and, through the catch below, makes
			// the method return null.
			overwriteExisting.booleanValue();

			// A download happens when the cache file is missing or overwriting is requested;
			// otherwise the existing file's path is returned without network access.
			if (!imageFile.exists()
					|| (overwriteExisting == true)) {
				File file = downloadHttp
						.download(url, imageFile);
				resultPath = file.getPath();
			} else {
				resultPath = imageFile.getPath();
			} 
		} catch (Exception e) {
			Logger.error(
					"ImageDownloader downloadImageFromUrl problem: ",
					e.toString());
		}

		// Null means the download or the file lookup failed.
		return resultPath;
	}

}
