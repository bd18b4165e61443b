package com.brinefen.mobile.common;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

public class DownloadHelper
{

	/**
	 * Returns the DownloadManager id. Downloads are refused while roaming, and the file goes to
	 * the public Downloads folder as "brinefen_ski", with no extension.
	 */
	public static long enqueueDownload(DownloadManager downloadManager, String downloadUrl, String title, String descriptionText)
	{
		Uri uri = Uri.parse(downloadUrl);

		return downloadManager.enqueue(new DownloadManager.Request(uri)
			.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
			.setAllowedOverRoaming(false)
			.setTitle(title)
			.setDescription(descriptionText)
			.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "brinefen_ski")
		);
	}

}
