package com.dradadex.callscreen.utils;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

/**
 * The app's cursor loader: a plain CursorLoader over a content URI query.
 */
public class MyCursorLoader extends CursorLoader {

    public MyCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
