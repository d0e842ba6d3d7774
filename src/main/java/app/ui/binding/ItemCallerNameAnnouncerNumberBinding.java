/*
 * Binds one row layout holding a text and a tick image. inflate builds the layout's views and
 * passes the new root to bind, which looks up the two children by id and wraps them with the root
 * in a new instance; the constructor can also be called with views already found. getRoot returns
 * the root given to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.callscreen.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of layout item_caller_name_announcer_number: one repeat-count row of the caller-name announcer.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemCallerNameAnnouncerNumberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageDone;
    @NonNull
    public final MaterialTextView textNumber;

    public ItemCallerNameAnnouncerNumberBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imageDone,
        @NonNull MaterialTextView textNumber
    ) {
        this.rootView = rootView;
        this.imageDone = imageDone;
        this.textNumber = textNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallerNameAnnouncerNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attachToParent is true, so the parent only supplies
        // layout params; the root is then added by hand, and a null parent with attachToParent
        // true fails on addView.
        View root = inflater.inflate(R.layout.item_caller_name_announcer_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallerNameAnnouncerNumberBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so the exception names the view whose lookup failed;
        // image_done is checked first, so if both are missing the message names it.
        int id = 0;
        id = R.id.image_done;
        AppCompatImageView imageDone = ViewBindings.findChildViewById(rootView, id);
        if (imageDone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.text_number;
        MaterialTextView textNumber = ViewBindings.findChildViewById(rootView, id);
        if (textNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast needs the layout's root to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown.
        return new ItemCallerNameAnnouncerNumberBinding((ConstraintLayout) rootView, imageDone, textNumber);
    }
}
