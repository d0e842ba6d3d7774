/*
 * Wraps one inflated item_manage_conference row and gives typed access to the caller image, the
 * name-or-number text, and the split-call and end-call icons. bind looks the four views up in a
 * fixed order and throws as soon as one is absent, so each later lookup runs only after the
 * earlier ones succeed. When all four are present, bind casts the root to ConstraintLayout and
 * builds the binding.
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
 * Holds the views of layout item_manage_conference: one leg of a conference call.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemManageConferenceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageCaller;
    @NonNull
    public final MaterialTextView textContactNameOrNumber;
    @NonNull
    public final AppCompatImageView imageSplitCall;
    @NonNull
    public final AppCompatImageView imageEndCall;

    public ItemManageConferenceBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imageCaller,
        @NonNull MaterialTextView textContactNameOrNumber,
        @NonNull AppCompatImageView imageSplitCall,
        @NonNull AppCompatImageView imageEndCall
    ) {
        this.rootView = rootView;
        this.imageCaller = imageCaller;
        this.textContactNameOrNumber = textContactNameOrNumber;
        this.imageSplitCall = imageSplitCall;
        this.imageEndCall = imageEndCall;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemManageConferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater give the root layout params
        // that match parent without adding it. The explicit addView below does the attaching and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_manage_conference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemManageConferenceBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so each throw names the ID just searched for.
        int id = 0;
        id = R.id.image_caller;
        AppCompatImageView imageCaller = ViewBindings.findChildViewById(rootView, id);
        if (imageCaller == null) {
            // The message carries the resource name, ending in id/image_caller, not the field name
            // imageCaller.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.text_contact_name_or_number;
        MaterialTextView textContactNameOrNumber = ViewBindings.findChildViewById(rootView, id);
        if (textContactNameOrNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image_split_call;
        AppCompatImageView imageSplitCall = ViewBindings.findChildViewById(rootView, id);
        if (imageSplitCall == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image_end_call;
        AppCompatImageView imageEndCall = ViewBindings.findChildViewById(rootView, id);
        if (imageEndCall == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Argument order must match the constructor: root, caller image, text, split icon, end
        // icon.
        return new ItemManageConferenceBinding((ConstraintLayout) rootView, imageCaller, textContactNameOrNumber, imageSplitCall, imageEndCall);
    }
}
