/*
 * Stand-in for APICloud's engine, which can't be had here: the widget, known by its folder on
 * disk, where widget:// paths point.
 */
package com.uzmap.pkg.uzkit.data;

import java.io.File;

public class UZWidgetInfo {

    public final File folder;

    public UZWidgetInfo(File folder) {
        this.folder = folder;
    }
}
