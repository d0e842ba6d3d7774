/*
 * An action mode that draws into an ActionBarContextView and reports menu events and its own end
 * to a callback. Title, subtitle and custom view calls go straight to the bar view, and finish
 * reaches the callback at most once.
 */
package app.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends BaseActionMode implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView actionBarView;
    public AppCompatDelegateImpl.e_2 callback;
    /**
     * Held weakly so the mode does not keep a custom view alive; it is null until a non-null view
     * is set.
     */
    public WeakReference<View> customViewRef;
    public boolean finished;
    public MenuBuilder menu;

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The callback decides whether the selection is handled, and its result is returned
        // unchanged.
        return this.callback.a.d(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Calls invalidate, which passes this mode and its menu to the callback, before the bar's
        // presenter is called, if it exists.
        invalidate();
        ActionMenuPresenter actionMenuPresenter = this.actionBarView.e;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.l();
        }
    }

    @Override
    public final void finish() {
        // The flag turns repeated finish calls into no-ops, so the callback runs only on the first
        // one.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.a(this);
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A fresh inflater is built on each call from the bar view's context, not from the stored
        // context.
        return new CompatMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.b(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.t;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resolves the resource through the stored context and then uses the text overload;
        // setTitle(int) works the same way.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBarView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBarView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // Keeps the hint in the inherited field and also pushes it to the bar view.
        this.titleOptionalHint = titleOptional;
        this.actionBarView.setTitleOptional(titleOptional);
    }
}
