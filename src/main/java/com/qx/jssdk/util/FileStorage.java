/*
 * Derives the app's folder paths on external storage and writes bitmaps into them. The static
 * block builds each path from the one above it, each ending in a separator, so callers append a
 * bare file name: photoDir is the storage root plus jssdk/photo/. ensureDirectories creates the
 * four folders parent first and returns false when storage isn't mounted. saveBitmap picks the
 * encoder from the extension and hands off to compressToFile, which keeps JPEG output under a size
 * limit.
 */
package com.qx.jssdk.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStorage {
	public static String rootDir;
	public static String appDir;
	public static String photoDir;
	public static String recordDir;
	
	static{
		rootDir = Environment.getExternalStorageDirectory().toString()
				+ File.separator;
		appDir = rootDir + "jssdk" + File.separator;
		photoDir = appDir + "photo" + File.separator;
		recordDir = appDir + "record" + File.separator;
	}

	/**
	 * Starts at quality 100 and lowers it by 10 until the output is at most 120 KB; PNG ignores
	 * quality, so it is written as compressed once. Returns null, writing nothing, if quality would
	 * reach 0, and null after a write error.
	 */
	private static String compressToFile(Bitmap bitmap, String filePath,
			Bitmap.CompressFormat format) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); // 初始化内存输出流
		bitmap.compress(format, 100, baos); // 把bitmap里面的数据压缩进baos
		int options = 100;
		// The size is compared in whole KB: 125,000 bytes is 122 KB and loops again, while 123,000
		// bytes is 120 KB and stops.
		while (format != Bitmap.CompressFormat.PNG && baos.toByteArray().length / 1024 > 120) {
			baos.reset(); // 重置baos即清空baos
			options -= 10;// 每次都减少10
			if (options <= 0 || options >= 100) {
				return null;
			}
			bitmap.compress(format, options, baos);
		}
		try (FileOutputStream fileOutStr = new FileOutputStream(filePath)) {
			fileOutStr.write(baos.toByteArray());
			fileOutStr.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return filePath;
	}

	public static String saveBitmap(String dir, Bitmap bitmap,
			String fileName, String ext) throws IOException {
		// Extensions other than png, jpg or jpeg match no branch, so the built path is returned
		// with nothing written.
		String path = dir + fileName + ext;
		if (".png".equalsIgnoreCase(ext)) {
			path = compressToFile(bitmap, path, Bitmap.CompressFormat.PNG);
		} else if (".jpg".equalsIgnoreCase(ext)
				|| ".jpeg".equalsIgnoreCase(ext)) {
			path = compressToFile(bitmap, path, Bitmap.CompressFormat.JPEG);
		}
		return path;
	}

	public static boolean ensureDirectories() {
		boolean isOK = true;
		File root = new File(rootDir);
		File app = new File(appDir);
		File photo = new File(photoDir);
		File record = new File(recordDir);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// mkdir makes one level only, so parents are created before children; it returns false
			// when the folder already exists, which is ignored.
			root.mkdir();
			app.mkdir();
			photo.mkdir();
			record.mkdir();
		} else {
			isOK = false;
		}
		return isOK;
	}

}
