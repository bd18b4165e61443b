/*
 * Copies the app's SQLite database file from the private data directory to the root of external
 * storage under a fixed name. The copy goes through file channels and runs only when external
 * storage is writable and the source file exists. Any exception ends the method, and nothing is
 * reported to the caller.
 */
package com.brinefen.mobile.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class DatabaseExporter {
	public static void exportDatabase() {
		try {
	        File sd = Environment.getExternalStorageDirectory();
	        File data = Environment.getDataDirectory();

	        if (sd.canWrite()) {
	            String currentDBPath = "//data//com.brinefen.mobile.android.lite//databases//brinefen_mobile.db";
	            String backupDBPath = "brinefen_mobile.db.zip";
	            File currentDB = new File(data, currentDBPath);
	            File backupDB = new File(sd, backupDBPath);

	            // Both channels are closed in nested finally blocks, so the source is closed even
	            // if opening or writing the destination fails.
	            if (currentDB.exists()) {
	                FileChannel src = new FileInputStream(currentDB).getChannel();
	                try {
	                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
	                    try {
	                        dst.transferFrom(src, 0, src.size());
	                    } finally {
	                        dst.close();
	                    }
	                } finally {
	                    src.close();
	                }
	            }
	        }
	    } catch (Exception e) {
	    }
	}
}
