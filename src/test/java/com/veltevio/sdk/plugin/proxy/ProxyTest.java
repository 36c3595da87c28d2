/*
 * Exercises the plugin proxy components under Robolectric. ProxyService must hand each service
 * callback to the dispatcher, and the test reads these calls back from the ServiceDispatcher log
 * tag. StubContentProvider must forward calls to the provider whose authority the URI's plugin
 * parameter names; PluginProvider plays that target and records each URI it receives in the static
 * reached list.
 */
package com.veltevio.sdk.plugin.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProxyTest {
	/**
	 * Static so that the provider instance Robolectric creates can report to the test; only the
	 * stub provider test reads it.
	 */
	static final List<Uri> reached = new ArrayList<Uri>();

	/** A plugin's provider, at the authority that a URI's plugin parameter names. */
	public static class PluginProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			reached.add(uri);
			// An empty one-column cursor is enough for the resolver to return a non-null result,
			// which the test then closes.
			return new MatrixCursor(new String[] { "name" });
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			reached.add(uri);
			return uri;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) {
			reached.add(uri);
			try {
				// Opens a new empty temp file read-only; the IOException is rethrown unchecked
				// because this openFile declares no checked exception.
				return ParcelFileDescriptor.open(File.createTempFile("plugin", ".dat"), ParcelFileDescriptor.MODE_READ_ONLY);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Test
	public void proxyServiceForwardsToTheDispatcher() {
		ServiceController<ProxyService> service = Robolectric.buildService(ProxyService.class, new Intent("plugin.service")).create();
		// Flags 0 and start id 3: the dispatcher log shows onStartCommand with both values, then
		// onStart with the id.
		service.startCommand(0, 3);
		assertNull(service.get().onBind(new Intent("plugin.bind")));
		service.get().onConfigurationChanged(new Configuration());
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ServiceDispatcher")) {
			// Shortens each logged Intent to its action, so the comparison ignores the rest of
			// Intent.toString().
			calls.add(item.msg.replaceAll("Intent \\{ act=(\\S+)[^}]*\\}", "$1"));
		}
		assertEquals("[onStartCommand plugin.service 0 3, onStart plugin.service 3, onBind plugin.bind, onConfigurationChanged 0]",
				calls.toString());
	}

	@Test
	public void stubProviderRewritesToThePluginsAuthority() throws Exception {
		Robolectric.buildContentProvider(PluginProvider.class).create("com.plugin.auth");
		// Both providers are registered under their authorities before the resolver calls, so the
		// stub can reach the plugin's provider.
		Robolectric.buildContentProvider(StubContentProvider.class).create("com.calmero.ane.StubContentProvider");
		Uri uri = Uri.parse("content://com.calmero.ane.StubContentProvider/items/7?plugin=com.plugin.auth");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		resolver.query(uri, null, null, null, null).close();
		resolver.insert(uri, new ContentValues());
		resolver.openFileDescriptor(uri, "r").close();
		// Query, insert and openFileDescriptor each arrive once at the plugin's provider.
		assertEquals(3, reached.size());
		for (Uri real : reached) {
			// The rewritten URI keeps the path items/7, swaps in the plugin's authority and
			// replaces plugin with a host parameter that names the stub.
			assertEquals("content://com.plugin.auth/items/7?host=com.calmero.ane.StubContentProvider", real.toString());
		}
		assertTrue(reached.get(0).getQueryParameter("plugin") == null);
	}
}
