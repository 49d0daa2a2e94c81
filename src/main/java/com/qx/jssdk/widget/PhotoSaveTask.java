/*
 * Runs off the main thread to shrink and re-save a picked photo, then reports the path to the
 * page's callback. JPEG and PNG files are loaded scaled down and upright, then written to photoDir
 * under the current time in milliseconds; any other extension is reported unchanged. A decode or
 * read failure reports its message with a false flag.
 */
package com.qx.jssdk.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qx.jssdk.bridge.JsDispatcher;
import com.qx.jssdk.util.DateUtil;
import com.qx.jssdk.util.FileStorage;
import com.qx.jssdk.util.ImageUtil;

import java.io.IOException;

class PhotoSaveTask implements Runnable {
	final PhotoActivity activity;
	final String path;
    PhotoSaveTask(PhotoActivity that, String filePath) {
    	activity = that;
    	path = filePath;
    }
    
    @Override
    public void run() {
		String fileName = DateUtil.now().getTime() + "";
		String resultPath = null;
		try {
			String ext = null;
			// The extension keeps its dot, so photo.JPG gives .JPG, which still matches the check
			// below without regard to case.
			if (path.indexOf(".") != -1 && path.length() > 3) {
				ext = path.substring(path.lastIndexOf("."));
			}
			if (!TextUtils.isEmpty(ext) && (".jpg".equalsIgnoreCase(ext)
					|| ".jpeg".equalsIgnoreCase(ext)
					|| ".png".equalsIgnoreCase(ext))) {
				Bitmap bitmap = ImageUtil.loadBitmap(path);
				resultPath = FileStorage.saveBitmap(FileStorage.photoDir, bitmap, fileName,
						ext);
				// If compression can't reach the size limit or the write fails, the original path is
				// reported.
				if (resultPath == null) {
					resultPath = path;
				}
				if (bitmap != null) {
					bitmap.recycle();
				}
			}else{
				resultPath=path;
			}
			JsDispatcher.startHtml4File(resultPath, activity.callbackMethod, true);
		} catch (IOException e) {
			JsDispatcher.startHtml4File(e.getMessage(), activity.callbackMethod,
					false);
			e.printStackTrace();
		}
    }
}
