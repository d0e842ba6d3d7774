/*
 * Abstract activity that turns the raw LoaderManager callbacks into a typed template. Subclasses
 * supply the content URI, projection, selection, selection arguments and sort order. They receive
 * the loaded Cursor through onCursorLoaded and resets through onCursorReset. The callback methods
 * are final, so every subclass goes through this path.
 */
package com.dradadex.callscreen.base;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dradadex.callscreen.utils.MyCursorLoader;

public abstract class BaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {

    public abstract Uri getContentUri();

    public abstract String[] getProjection();

    public abstract String getSelection();

    public abstract String[] getSelectionArgs();

    public abstract String getSortOrder();

    public abstract void onCursorLoaded(Cursor cursor);

    public abstract void onCursorReset(Loader loader);

    /**
     * The loader id and args are ignored, so every loader a subclass starts runs the same query
     * built from the abstract getters. The application context is passed so the loader does not
     * hold this activity.
     */
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        return new MyCursorLoader(
                getApplicationContext(),
                getContentUri(),
                getProjection(),
                getSelection(),
                getSelectionArgs(),
                getSortOrder()
        );
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        // The cast assumes the data comes from the MyCursorLoader built in onCreateLoader.
        this.onCursorLoaded((Cursor) data);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        this.onCursorReset(loader);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the loader with id 0 is destroyed here, after the superclass teardown has run.
        LoaderManager.getInstance(this).destroyLoader(0);
    }

}
