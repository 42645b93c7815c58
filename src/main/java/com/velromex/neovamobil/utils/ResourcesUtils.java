/*
 * Thin wrappers over an Activity's Resources that take a nullable Integer id. A null id skips the
 * lookup and returns a fallback: null for drawables and string arrays, "" for strings, and 0 for
 * colors and dimensions.
 */
package com.velromex.neovamobil.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public final class ResourcesUtils {

    public static Drawable getDrawable(Activity activity, Integer resourceId) {
        if(resourceId == null) { return null; }

        return activity.getResources().getDrawable(resourceId);
    }

    public static String getString(Activity activity, Integer resourceId) {
        if(resourceId == null) { return ""; }

        return activity.getResources().getString(resourceId);
    }

    public static String getString(Activity activity, Integer resourceId, Object... formatArg) {
        if(resourceId == null) { return ""; }

        return activity.getResources().getString(resourceId, formatArg);
    }

    public static String[] getStringArray(Activity activity, Integer resourceId) {
        if(resourceId == null) { return null; }

        return activity.getResources().getStringArray(resourceId);
    }

    public static Integer getColor(Activity activity, Integer resourceId) {
        if(resourceId == null) { return 0; }

        return activity.getResources().getColor(resourceId);
    }

    /**
     * The dimension is returned in density-independent units, not pixels. For example,
     * getDimension gives 48 px on a density 2.0 screen, and 48 / 2.0 = 24. The int cast truncates
     * any fraction.
     */
    public static Integer getDimen(Activity activity, Integer resourceId) {
        if(resourceId == null) {
            return 0;
        }

        float pixels = activity.getResources().getDimension(resourceId);
        float density = activity.getResources().getDisplayMetrics().density;

        return (int)(pixels / density);
    }
}
