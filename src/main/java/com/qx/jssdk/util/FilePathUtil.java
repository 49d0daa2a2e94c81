/*
 * getPathFromIntent takes the Uri from a result Intent, and getPathFromUri resolves it. A file Uri
 * gives its own path; a document Uri is looked up by id in the external images table; any other
 * Uri is queried directly for its DATA column. queryData reads only the first row and always
 * closes the cursor. Null is returned for a null Intent or Uri, a null cursor, or no rows.
 */
package com.qx.jssdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked image's Uri (file, media content or media document) into a file path.
 */
public class FilePathUtil {

    public static String getPathFromIntent(Context context, Intent data) {
        return data == null ? null : getPathFromUri(context, data.getData());
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A media document id reads "image:<id>".
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            // The last part of the id is used, so an id with no colon is used whole.
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{parts[parts.length - 1]});
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
