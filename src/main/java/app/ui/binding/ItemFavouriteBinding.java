/*
 * Wraps one inflated item_favourite row and exposes its call icon, contact image, inner background
 * layout and name text as final fields. inflate builds the view tree and passes it to bind. bind
 * checks the four children in a nested chain and builds the binding only once all are found; any
 * miss falls through to one shared throw.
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
 * Holds the views of layout item_favourite: one favourite contact row.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemFavouriteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageCall;
    @NonNull
    public final AppCompatImageView imageContact;
    // An inner ConstraintLayout found by ID rowBG, separate from rootView, which is the row's top
    // view.
    @NonNull
    public final ConstraintLayout rowBG;
    @NonNull
    public final MaterialTextView txtContactName;

    public ItemFavouriteBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imageCall,
        @NonNull AppCompatImageView imageContact,
        @NonNull ConstraintLayout rowBG,
        @NonNull MaterialTextView txtContactName
    ) {
        this.rootView = rootView;
        this.imageCall = imageCall;
        this.imageContact = imageContact;
        this.rowBG = rowBG;
        this.txtContactName = txtContactName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. With attachToParent true the root is added to parent by hand, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.item_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFavouriteBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the shared throw it holds the ID whose lookup
        // failed. For example, if image_call and image_contact are found but rowBG is not, id is
        // R.id.rowBG when the exception is built.
        int id = R.id.image_call;
        AppCompatImageView imageCall = ViewBindings.findChildViewById(rootView, id);
        if (imageCall != null) {
            id = R.id.image_contact;
            AppCompatImageView imageContact = ViewBindings.findChildViewById(rootView, id);
            if (imageContact != null) {
                id = R.id.rowBG;
                ConstraintLayout rowBG = ViewBindings.findChildViewById(rootView, id);
                if (rowBG != null) {
                    id = R.id.txt_contact_name;
                    MaterialTextView txtContactName = ViewBindings.findChildViewById(rootView, id);
                    if (txtContactName != null) {
                        // Reached only when all four lookups succeed. The cast requires the
                        // layout's top element to be a ConstraintLayout.
                        return new ItemFavouriteBinding((ConstraintLayout) rootView, imageCall, imageContact, rowBG, txtContactName);
                    }
                }
            }
        }
        // getResourceName turns the int ID into its package:type/name form, so the message reads
        // like "Missing required view with ID: <package>:id/rowBG".
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
