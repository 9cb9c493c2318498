package org.dync.giftlibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the giftlibrary (LiveGiftLayout fork): reads gift pictures from the app's assets.
 */
public class ExpressionUtil {

    /** The picture at {@code assetPath} in the assets (e.g. "p/003.png"), or null if there is none. */
    public Bitmap parser(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
