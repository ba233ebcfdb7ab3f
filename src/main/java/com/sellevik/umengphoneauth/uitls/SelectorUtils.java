/*
 * Turns four images or four colours into one StateListDrawable for a button. Both public methods
 * build their drawables in pressed, focused, disabled, normal order, and selector pairs each one
 * with the state set at the same index.
 */
package com.sellevik.umengphoneauth.uitls;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.sellevik.umengphoneauth.AppUtils;
import com.uzmap.pkg.uzkit.UZUtility;

/**
 * Button backgrounds by state: pressed, focused, not enabled, then normal for every other state.
 */
public class SelectorUtils {

    /**
     * StateListDrawable uses the first entry that matches, so the empty set, which matches any
     * state, must stay last; index i here matches argument i of selector.
     */
    private static final int[][] STATES = {
            {android.R.attr.state_pressed},
            {android.R.attr.state_focused},
            {-android.R.attr.state_enabled},
            {}};

    /**
     * The images at these real paths; a null path leaves its state out.
     */
    public static Drawable setBgDrawableBmp(String press, String focus, String disable, String normal) {
        return selector(image(press), image(focus), image(disable), image(normal));
    }

    /**
     * A solid shape of each colour, with corners of radius dp.
     */
    public static Drawable setBgDrawableColor(int press, int focus, int disable, int normal, float radius, Context context) {
        // The radius is given in dp and converted to pixels for the screen's density once, then
        // shared by all four shapes.
        float cornerRadius = AppUtils.dp2px(context, radius);
        return selector(shape(press, cornerRadius), shape(focus, cornerRadius), shape(disable, cornerRadius), shape(normal, cornerRadius));
    }

    private static Drawable image(String path) {
        return path == null ? null : new BitmapDrawable(UZUtility.getLocalImage(path));
    }

    private static Drawable shape(int color, float cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius);
        return shape;
    }

    private static Drawable selector(Drawable... drawables) {
        StateListDrawable selector = new StateListDrawable();
        for (int i = 0; i < drawables.length; i++) {
            // A null drawable adds no entry, so giving only press and normal yields a two-state
            // list with normal at index 1.
            if (drawables[i] != null) {
                selector.addState(STATES[i], drawables[i]);
            }
        }
        return selector;
    }
}
