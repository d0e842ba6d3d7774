/*
 * Wraps one inflated item_fake_call_schedule row so callers reach its single text view through a
 * final field. Every inflate overload ends in the three-argument one, which inflates the layout
 * and passes the root to bind. bind finds the text view under the root, casts the root to
 * ConstraintLayout and builds the instance, so the fields are set once and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dradadex.callscreen.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds one row of the fake call delay list (item_fake_call_schedule).
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemFakeCallScheduleBinding implements ViewBinding {
    // Returned by getRoot. bind casts the inflated root to ConstraintLayout, so a layout with a
    // different top element fails there with ClassCastException.
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView textScheduleCallTime;

    public ItemFakeCallScheduleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialTextView textScheduleCallTime
    ) {
        this.rootView = rootView;
        this.textScheduleCallTime = textScheduleCallTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // With no parent, the inflater gives the root no layout params from a container. Same as
    // inflate(inflater, null, false).
    @NonNull
    public static ItemFakeCallScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFakeCallScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemFakeCallScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and passes parent only so the root gets layout params from
        // it. When asked, addView does the attaching next, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_fake_call_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Throws NullPointerException naming the first absent ID.
    @NonNull
    public static ItemFakeCallScheduleBinding bind(@NonNull View rootView) {
        int viewId;
        viewId = R.id.text_schedule_call_time;
        MaterialTextView textScheduleCallTime = ViewBindings.findChildViewById(rootView, viewId);
        if (textScheduleCallTime != null) {
            // Reached only when the lookup returned non-null.
            return new ItemFakeCallScheduleBinding((ConstraintLayout) rootView, textScheduleCallTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
