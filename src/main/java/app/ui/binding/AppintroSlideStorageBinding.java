/*
 * Binds the storage slide's single required view, the grant button, to a field next to its
 * RelativeLayout root. The inflate overloads end in the three-argument form, which inflates
 * R.layout.appintro_slide_storage without attaching and then calls bind, which either finds the
 * button or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.callscreen.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the storage permission slide (appintro_slide_storage): its grant button.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class AppintroSlideStorageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    // Taken from id button_grant_permission, the same id name the permission slide uses; each
    // lookup searches only under the root it is given.
    @NonNull
    public final MaterialButton button;

    public AppintroSlideStorageBinding(
        @NonNull RelativeLayout rootView,
        @NonNull MaterialButton button
    ) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppintroSlideStorageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppintroSlideStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static AppintroSlideStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the slide root itself, which bind needs.
        View root = inflater.inflate(R.layout.appintro_slide_storage, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    // Throws NullPointerException naming the first absent ID.
    @NonNull
    public static AppintroSlideStorageBinding bind(@NonNull View rootView) {
        int viewId;
        viewId = R.id.button_grant_permission;
        MaterialButton button = ViewBindings.findChildViewById(rootView, viewId);
        if (button != null) {
            // The cast to RelativeLayout throws ClassCastException if the slide's root element is
            // another type.
            return new AppintroSlideStorageBinding((RelativeLayout) rootView, button);
        }
        // Only reached when the button is missing; viewId still holds button_grant_permission for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
