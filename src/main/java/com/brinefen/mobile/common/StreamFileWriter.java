package com.brinefen.mobile.common;

import com.brinefen.mobile.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class StreamFileWriter
{

	/**
	 * Takes an InputStream and writes it to the given file.
	 * Uses a 23 KB buffer for writing.
	 * 
	 * @param inputStream
	 *            InputStream with file data - to be read.
	 * @param file
	 *            file to write to
	 * @return the file that was used as resulting argument, or null if an error occurred
	 */
	public File writeToFile(InputStream inputStream, File file)
	{
		FileOutputStream fos = null;
		try
		{
			int count;
			int bufferSize = 23 * 1024;

			byte buf[] = new byte[bufferSize];
			// An existing file is truncated. The input stream is not closed here, so the caller
			// owns it.
			fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(inputStream, bufferSize);

			while ((count = bis.read(buf, 0, bufferSize)) != -1)
			{
				fos.write(buf, 0, count);
			}

			fos.close();
			return file;
		}
		catch (Exception e)
		{
			// Any failure returns null, and the file may be left partly written.
			Logger.error("writeToFile exception ", e.getMessage());
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (Exception ignored)
				{
				}
			}
		}
		return null;
	}

}
