/* Stand-in for the channel SDK core (not in this project): drawables from asset images; null when the asset can't be read. */
package com.veltevio.sdkf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class DrawableUtils {
	public static Drawable getAssetDrawable(String name, Context context) {
		Bitmap bitmap = readBitmap(name, context);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/** The image scaled to fit within width x height, keeping its proportions. */
	public static Drawable getScaledAssetDrawable(String name, Context context, int width, int height) {
		Bitmap bitmap = readBitmap(name, context);
		if (bitmap == null) {
			return null;
		}
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		return new BitmapDrawable(context.getResources(), scaled);
	}

	private static Bitmap readBitmap(String name, Context context) {
		try {
			InputStream is = context.getAssets().open(name);
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			LogUtils.log("DrawableUtils", "no asset " + name);
			return null;
		}
	}
}
