/*
 * Stand-in for APICloud's engine, which can't be had here: the path and image helpers that the
 * module calls.
 */
package com.uzmap.pkg.uzkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UZUtility {

    private static final String WIDGET = "widget://";

    /** A widget:// path becomes the file in the widget's folder; any other path stays as it is. */
    public static String makeRealPath(String path, UZWidgetInfo widgetInfo) {
        if (path == null || !path.startsWith(WIDGET)) {
            return path;
        }
        return new File(widgetInfo.folder, path.substring(WIDGET.length())).getPath();
    }

    /** The image at a real path, or null when it can't be decoded. */
    public static Bitmap getLocalImage(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static InputStream guessInputStream(String path) throws IOException {
        return new FileInputStream(path);
    }
}
