/*
 * Collects the views of the activity_fake_call_setting layout into typed final fields so screen
 * code can reach its rows, dividers and toolbar directly. inflate inflates that layout, optionally
 * adds it to a parent and passes the root to bind. bind looks up sixteen views by id in a fixed
 * order and throws at the first one missing, naming its id. When all are present it casts the root
 * to ConstraintLayout and calls the constructor. Instances hold only these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_fake_call_setting.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityFakeCallSettingBinding implements ViewBinding {
    // The object bind received, cast to ConstraintLayout; getRoot returns it, and the other
    // fields, when built by bind, are its descendants.
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout backLayout;
    // The four dividers are typed only as View, so a view of any class with these ids fills them.
    @NonNull
    public final View dividerCallAudio;
    @NonNull
    public final View dividerCallerInfo;
    @NonNull
    public final View dividerRingtone;
    @NonNull
    public final View dividerSchedule;
    // Only the call-audio and caller-info rows have image fields, and only call-audio has a text
    // field. The ringtone and schedule rows are reached only through their container and divider
    // fields.
    @NonNull
    public final AppCompatImageView imgCallAudio;
    @NonNull
    public final AppCompatImageView imgCallerInfo;
    // The four row containers are themselves ConstraintLayouts nested under the root, so each
    // lookup also requires that class at its id.
    @NonNull
    public final ConstraintLayout layoutCallAudio;
    @NonNull
    public final ConstraintLayout layoutCallerInfo;
    @NonNull
    public final ConstraintLayout layoutRingtone;
    @NonNull
    public final ConstraintLayout layoutSchedule;
    @NonNull
    public final MaterialTextView textCallAudio;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView toolbarTitle;
    // Holds the view with id viewLine, the same id the select-ringtone binding stores as
    // collapsedDivider.
    @NonNull
    public final View toolbarDivider;

    // Stores the references as passed without checks. Several parameters share the View,
    // ConstraintLayout or AppCompatImageView type, so the argument order in bind must match this
    // list or views land in the wrong fields.
    public ActivityFakeCallSettingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backLayout,
        @NonNull View dividerCallAudio,
        @NonNull View dividerCallerInfo,
        @NonNull View dividerRingtone,
        @NonNull View dividerSchedule,
        @NonNull AppCompatImageView imgCallAudio,
        @NonNull AppCompatImageView imgCallerInfo,
        @NonNull ConstraintLayout layoutCallAudio,
        @NonNull ConstraintLayout layoutCallerInfo,
        @NonNull ConstraintLayout layoutRingtone,
        @NonNull ConstraintLayout layoutSchedule,
        @NonNull MaterialTextView textCallAudio,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView toolbarTitle,
        @NonNull View toolbarDivider
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backLayout = backLayout;
        this.dividerCallAudio = dividerCallAudio;
        this.dividerCallerInfo = dividerCallerInfo;
        this.dividerRingtone = dividerRingtone;
        this.dividerSchedule = dividerSchedule;
        this.imgCallAudio = imgCallAudio;
        this.imgCallerInfo = imgCallerInfo;
        this.layoutCallAudio = layoutCallAudio;
        this.layoutCallerInfo = layoutCallerInfo;
        this.layoutRingtone = layoutRingtone;
        this.layoutSchedule = layoutSchedule;
        this.textCallAudio = textCallAudio;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.toolbarDivider = toolbarDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFakeCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout parameters are not resolved against a container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFakeCallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters. Attach is false so inflate returns the
        // layout root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_fake_call_setting, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException. Adding happens before bind, so a missing view still leaves the
        // root inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityFakeCallSettingBinding bind(@NonNull View rootView) {
        // The 0 is never read: every break below follows an assignment to id.
        int id = 0;
        missingId: {
            // The result is cast to the variable's type, so a view with this id that is not an
            // AppBarLayout throws ClassCastException here instead of producing the missing-view
            // message.
            id = R.id.appBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.dividerCallAudio;
            View dividerCallAudio = ViewBindings.findChildViewById(rootView, id);
            if (dividerCallAudio == null) {
                break missingId;
            }
            id = R.id.dividerCallerInfo;
            View dividerCallerInfo = ViewBindings.findChildViewById(rootView, id);
            if (dividerCallerInfo == null) {
                break missingId;
            }
            id = R.id.dividerRingtone;
            View dividerRingtone = ViewBindings.findChildViewById(rootView, id);
            if (dividerRingtone == null) {
                break missingId;
            }
            // Example: a layout with dividerCallAudio through dividerRingtone but no
            // dividerSchedule breaks here with id equal to R.id.dividerSchedule, and the later
            // image and row lookups never run.
            id = R.id.dividerSchedule;
            View dividerSchedule = ViewBindings.findChildViewById(rootView, id);
            if (dividerSchedule == null) {
                break missingId;
            }
            id = R.id.imgCallAudio;
            AppCompatImageView imgCallAudio = ViewBindings.findChildViewById(rootView, id);
            if (imgCallAudio == null) {
                break missingId;
            }
            id = R.id.imgCallerInfo;
            AppCompatImageView imgCallerInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgCallerInfo == null) {
                break missingId;
            }
            id = R.id.layoutCallAudio;
            ConstraintLayout layoutCallAudio = ViewBindings.findChildViewById(rootView, id);
            if (layoutCallAudio == null) {
                break missingId;
            }
            id = R.id.layoutCallerInfo;
            ConstraintLayout layoutCallerInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutCallerInfo == null) {
                break missingId;
            }
            id = R.id.layoutRingtone;
            ConstraintLayout layoutRingtone = ViewBindings.findChildViewById(rootView, id);
            if (layoutRingtone == null) {
                break missingId;
            }
            id = R.id.layoutSchedule;
            ConstraintLayout layoutSchedule = ViewBindings.findChildViewById(rootView, id);
            if (layoutSchedule == null) {
                break missingId;
            }
            id = R.id.textCallAudio;
            MaterialTextView textCallAudio = ViewBindings.findChildViewById(rootView, id);
            if (textCallAudio == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
            if (toolbarDivider == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups returned non-null; the root cast throws
            // ClassCastException if the view passed in is not a ConstraintLayout.
            return new ActivityFakeCallSettingBinding((ConstraintLayout) rootView, appBarLayout, backLayout, dividerCallAudio, dividerCallerInfo, dividerRingtone, dividerSchedule, imgCallAudio, imgCallerInfo, layoutCallAudio, layoutCallerInfo, layoutRingtone, layoutSchedule, textCallAudio, toolbar, toolbarTitle, toolbarDivider);
        }
        // id still holds the failing lookup's value, and getResourceName turns it into the
        // package:type/entry form used in the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
