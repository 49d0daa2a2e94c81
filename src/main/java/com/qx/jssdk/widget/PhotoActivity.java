/*
 * Lets a web page pick an image from the camera or the gallery and reports the file path to a
 * JavaScript callback. onCreate reads sizeType, sourceType and the callback name from the intent,
 * then startPicker opens the camera, the album or a chooser dialog. onActivityResult turns the
 * returned data into a file path and then finishes. handleResultPath reports an original-size path
 * at once, or hands the file to PhotoSaveTask on a background thread to be resized and saved.
 */
package com.qx.jssdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.qx.jssdk.R;
import com.qx.jssdk.bridge.JsDispatcher;
import com.qx.jssdk.util.FileStorage;
import com.qx.jssdk.util.FilePathUtil;
import com.qx.jssdk.util.ToastUtil;

import java.io.File;
import java.util.UUID;

public class PhotoActivity extends Activity {
	Context context = null;
	AlertDialog chooserDialog = null;
	String callbackMethod = null;
	private String sizeType = null, sourceType = null;
	private File cameraFile;

	/**
	 * Any sizeType other than "original", including null, takes the resize path; a missing or
	 * empty path reports failure with a message instead.
	 */
	private void handleResultPath(String path) {
		if (!TextUtils.isEmpty(path) && (new File(path)).exists()) {
			if ("original".equalsIgnoreCase(sizeType)) {
				JsDispatcher.startHtml4File(path, callbackMethod, true);
			} else {
				Thread saveThread = new Thread(new PhotoSaveTask(this, path));
				saveThread.start();
			}
		} else {
			JsDispatcher.startHtml4File("文件不存在", callbackMethod, false);
		}
	}

	private void showChooser() {
		if (chooserDialog != null && chooserDialog.isShowing()) {
			chooserDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(new String[] {
				context.getString(R.string.cx_jssdk_action_camera),
				context.getString(R.string.cx_jssdk_action_album) },
				new PhotoChooserListener(this));
		chooserDialog = builder.create();
		chooserDialog
				.setOnCancelListener(new PhotoCancelListener(this));
		chooserDialog.show();
	}

	/**
	 * Request code 1 is used from KitKat on, where the result may be a document Uri, and 2 before
	 * it; onActivityResult resolves the two differently.
	 */
	final void openAlbum() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			startActivityForResult(intent, 1);
		} else {
			startActivityForResult(intent, 2);
		}
	}

	public Intent createCaptureIntent(File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}

	public void startPicker() {
		// An empty or unrecognised sourceType falls back to the chooser.
		if (TextUtils.isEmpty(sourceType)) {
			showChooser();
		} else if ("album".equalsIgnoreCase(sourceType)) {
			openAlbum();
		} else if ("camera".equalsIgnoreCase(sourceType)) {
			openCamera();
		}else{
			showChooser();
		}
	}

	protected void openCamera() {
		try {
			// The camera writes its photo to this file, and the result under request code 3 is
			// read back from it.
			cameraFile = new File(FileStorage.photoDir, generateFileName());
			startActivityForResult(createCaptureIntent(cameraFile), 3);
		} catch (ActivityNotFoundException e) {
			ToastUtil
					.show(this, context.getString(R.string.cx_jssdk_error_launch_camera));
		}
	}

	public String generateFileName() {
		return UUID.randomUUID() + ".jpg";
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			String path = null;
			switch (requestCode) {
			case 1:
				// Document Uris from the KitKat picker go through getPathFromUri; any other result
				// goes through getPathFromIntent.
				if (DocumentsContract.isDocumentUri(context, data.getData())) {
					path = FilePathUtil.getPathFromUri(context, data.getData());
				} else {
					path = FilePathUtil.getPathFromIntent(context, data);
				}
				handleResultPath(path);
				break;
			case 2:
				path = FilePathUtil.getPathFromUri(context, data.getData());
				if (path != null && !path.equals("")) {
					handleResultPath(path);
				} else {
					JsDispatcher.startHtml4File("文件不存在", callbackMethod, false);
				}
				break;
			case 3:
				// The photo is read from the file handed to the camera, not from the result
				// intent.
				handleResultPath(cameraFile.getAbsolutePath());
				break;
			}
		}
		// Finishing on every result, including a cancel, means a cancelled pick sends no callback.
		finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		// Both extras may be absent; a null sourceType opens the chooser and a null sizeType takes
		// the resize path.
		sizeType = getIntent().getStringExtra("sizeType");
		sourceType = getIntent().getStringExtra("sourceType");
		callbackMethod = getIntent().getStringExtra("method");
		startPicker();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the chooser first so the dialog doesn't outlive the activity, and reports
		// nothing to the page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (chooserDialog != null && chooserDialog.isShowing()) {
				chooserDialog.dismiss();
			}
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
