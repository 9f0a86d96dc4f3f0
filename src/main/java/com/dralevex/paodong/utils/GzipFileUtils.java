/*
 * Compresses and decompresses byte arrays as gzip in memory, and writes a byte array to a file
 * under a folder, creating that folder when it is missing. compress and decompress do not throw:
 * on any exception they print the stack trace and return null, so callers must check for null.
 * byte2File returns the path built from folder and filename even when the write failed.
 */
package com.dralevex.paodong.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipFileUtils {
	public static byte[] compress(byte[] data) {
		byte[] output = null;
		ByteArrayOutputStream baos = null;
		GZIPOutputStream gzipos = null;
		try {
			baos = new ByteArrayOutputStream();
			gzipos = new GZIPOutputStream(baos);
			gzipos.write(data);
			// finish() writes the remaining deflated data and the gzip trailer into baos, so
			// toByteArray must come after it or the copied bytes would be incomplete.
			gzipos.finish();
			output = baos.toByteArray();
			gzipos.close();
			baos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			output = null;
		}
		return output;

	}

	public static byte[] decompress(byte[] data) {
		byte[] output = null;
		GZIPInputStream gzipis = null;
		ByteArrayOutputStream baos = null;
		try {
			// Input that does not start with a gzip header fails here and is caught, so the method
			// returns null.
			gzipis = new GZIPInputStream(new ByteArrayInputStream(data));
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int offset = -1;
			// read returns how many bytes it placed in the 1024-byte buffer, and only that count
			// is copied; -1 marks the end of the stream.
			while ((offset = gzipis.read(buffer)) != -1) {
				baos.write(buffer, 0, offset);
			}
			gzipis.close();
			output = baos.toByteArray();
			baos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			output = null;
		}
		return output;
	}

	public static String byte2File(byte[] gzip, String folder, String filename) {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		File dir = null;
		File gzipFile = null;
		try {
			dir = new File(folder);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The path is built by plain concatenation, so a folder that already ends with a
			// separator yields a doubled separator.
			gzipFile = new File(folder + File.separator + filename);
			fos = new FileOutputStream(gzipFile);
			bos = new BufferedOutputStream(fos);
			bos.write(gzip);
			bos.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return new File(folder + File.separator + filename).getPath();
	}
}
