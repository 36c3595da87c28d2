/*
 * Serves as a redirecting content provider: query, insert and openFile are re-issued through the
 * app's ContentResolver against a URI rewritten by toPluginUri, and their results are returned as
 * they are. getType returns null, and delete and update report zero rows, without forwarding
 * anything.
 */
package com.veltevio.sdk.plugin.proxy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileNotFoundException;

public class StubContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor belongs to whichever provider owns the rewritten authority; this class adds
        // nothing to it.
        return getContext().getContentResolver().query(toPluginUri(uri), projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return getContext().getContentResolver().insert(toPluginUri(uri), values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes and updates are not forwarded; callers always see zero affected rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return getContext().getContentResolver().openFileDescriptor(toPluginUri(uri), mode);
    }

    // Redirects to the authority given in the "plugin" query parameter, tagging the host stub.
    private Uri toPluginUri(Uri uri) {
        Log.i("StubContentProvider", "rawAuth:" + uri.getAuthority());
        // Only URIs carrying at least one query parameter are rewritten; a URI with no query is
        // returned unchanged.
        if(uri.getQueryParameterNames().size() > 0) {
            uri = uri.buildUpon().clearQuery()
                                 .authority(uri.getQueryParameter("plugin"))
                                 .appendQueryParameter("host", getContext().getPackageName() + ".StubContentProvider")
                                 .build();
            Log.i("StubContentProvider", "realUri:" + uri);
        }
        return uri;
    }
}
