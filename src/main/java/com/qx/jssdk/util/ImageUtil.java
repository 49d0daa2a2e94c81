/*
 * Loads image files into bitmaps sized for display and turned upright. loadBitmap gets the EXIF
 * orientation from readRotation, then reads only the dimensions in a first pass. It picks a
 * power-of-two sample size so each side is at most 1000 pixels, decodes again with that size, and
 * hands the result to rotateBitmap.
 */
package com.qx.jssdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageUtil {
	public static int counter = 0;
	public static boolean enabled = true;
	public static List<Bitmap> bitmapCache = new ArrayList<Bitmap>();
	public static List<String> pathCache = new ArrayList<String>();
	public static List<String> fileNames = new ArrayList<String>();

	/**
	 * Returns a rotated copy and recycles the input, or returns the input itself when the copy
	 * runs out of memory; callers must use only the returned bitmap afterwards.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap dest = null;
		try {
			dest = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {

		}
		if (dest == null) {
			dest = bitmap;
		}
		if (bitmap != dest) {
			bitmap.recycle();
		}
		return dest;
	}

	/**
	 * Reads the EXIF rotation, decodes bounds only, picks a power-of-two sample size, then decodes
	 * for real and rotates. A file that doesn't decode throws IOException.
	 */
	public static Bitmap loadBitmap(String path) throws IOException {
		int degree = readRotation(path);
		Log.i("debug", "degree=" + degree);
		BufferedInputStream is = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);
		is.close();
		// halve the size until both sides fit within 1000 pixels
		int size = 0;
		// Example: for 4000x3000 the width shifts to 4000, 2000, then 1000, so size stops at 2 and
		// inSampleSize is 4, decoding about 1000x750.
		while (options.outWidth >> size > 1000
				|| (options.outHeight >> size) > 1000) {
			size++;
		}
		is = new BufferedInputStream(new FileInputStream(new File(path)));
		options.inSampleSize = (int) Math.pow(2.0D, size);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		is.close();
		if (bitmap == null) {
			throw new IOException("图片无法解析");
		}
		return rotateBitmap(bitmap, degree);
	}

	private static int readRotation(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int result = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Any other orientation value, such as a mirrored one, leaves 0, as does a file whose
			// EXIF can't be read.
			switch (result) {
			case ExifInterface.ORIENTATION_NORMAL:
				degree = 0;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

}
