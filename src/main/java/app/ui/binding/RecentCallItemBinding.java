/*
 * Inflates the recent_call_item layout, or wraps one that is already inflated, and holds its nine
 * required child views as final fields. Every inflate overload ends in bind, which looks the views
 * up in a fixed order and stops at the first missing one. The root is kept apart from the rows,
 * and three more fields point at views already held, so rootLayout, timeText and actionView give
 * rowFG, dateText and contactButton.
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
 * Binds one row of the recents and call-history lists (recent_call_item): a swipe background (rowBG) under the foreground row (rowFG).
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class RecentCallItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rowBG;
    @NonNull
    public final ConstraintLayout rowFG;
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final MaterialTextView dateText;
    @NonNull
    public final MaterialTextView numberText;
    @NonNull
    public final MaterialTextView labelText;
    @NonNull
    public final AppCompatImageView callTypeIcon;
    @NonNull
    public final AppCompatImageView callButton;
    @NonNull
    public final AppCompatImageView contactButton;
    // The names the call-history list reads for the same views.
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialTextView timeText;
    @NonNull
    public final AppCompatImageView actionView;

    // Takes only the root and the nine looked-up views; the three alias fields are filled from
    // these at the end.
    public RecentCallItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout rowBG,
        @NonNull ConstraintLayout rowFG,
        @NonNull MaterialTextView nameText,
        @NonNull MaterialTextView dateText,
        @NonNull MaterialTextView numberText,
        @NonNull MaterialTextView labelText,
        @NonNull AppCompatImageView callTypeIcon,
        @NonNull AppCompatImageView callButton,
        @NonNull AppCompatImageView contactButton
    ) {
        this.rootView = rootView;
        this.rowBG = rowBG;
        this.rowFG = rowFG;
        this.nameText = nameText;
        this.dateText = dateText;
        this.numberText = numberText;
        this.labelText = labelText;
        this.callTypeIcon = callTypeIcon;
        this.callButton = callButton;
        this.contactButton = contactButton;
        // rootLayout is the foreground row, not the root, so styling the row through rootLayout
        // changes rowFG and leaves rowBG and rootView alone.
        this.rootLayout = rowFG;
        this.timeText = dateText;
        this.actionView = contactButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentCallItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are generated for the root, so its layout_ size
        // attributes from the XML are not applied until something adds it with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentCallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static RecentCallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still lets the inflater build layout params for the
        // root; attaching here would make inflate return the parent instead of the row root that
        // bind needs.
        View root = inflater.inflate(R.layout.recent_call_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Throws NullPointerException naming the first absent ID.
    @NonNull
    public static RecentCallItemBinding bind(@NonNull View rootView) {
        // viewId always holds the ID being checked, so when a check fails it still names that view
        // for the exception at the end.
        int viewId;
        viewId = R.id.rowBG;
        ConstraintLayout rowBG = ViewBindings.findChildViewById(rootView, viewId);
        if (rowBG != null) {
            viewId = R.id.rowFG;
            ConstraintLayout rowFG = ViewBindings.findChildViewById(rootView, viewId);
            if (rowFG != null) {
                viewId = R.id.text_name;
                MaterialTextView nameText = ViewBindings.findChildViewById(rootView, viewId);
                if (nameText != null) {
                    viewId = R.id.text_date;
                    MaterialTextView dateText = ViewBindings.findChildViewById(rootView, viewId);
                    if (dateText != null) {
                        viewId = R.id.text_number;
                        MaterialTextView numberText = ViewBindings.findChildViewById(rootView, viewId);
                        if (numberText != null) {
                            viewId = R.id.text_label;
                            MaterialTextView labelText = ViewBindings.findChildViewById(rootView, viewId);
                            if (labelText != null) {
                                viewId = R.id.image_call_type;
                                AppCompatImageView callTypeIcon = ViewBindings.findChildViewById(rootView, viewId);
                                if (callTypeIcon != null) {
                                    viewId = R.id.image_call;
                                    AppCompatImageView callButton = ViewBindings.findChildViewById(rootView, viewId);
                                    if (callButton != null) {
                                        viewId = R.id.image_contact;
                                        AppCompatImageView contactButton = ViewBindings.findChildViewById(rootView, viewId);
                                        if (contactButton != null) {
                                            // The cast requires the layout's root to be a
                                            // ConstraintLayout; a root of any other type throws a
                                            // ClassCastException here.
                                            return new RecentCallItemBinding((ConstraintLayout) rootView, rowBG, rowFG, nameText, dateText, numberText, labelText, callTypeIcon, callButton, contactButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full resource name,
        // so a missing text_date yields a message ending in "id/text_date".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
