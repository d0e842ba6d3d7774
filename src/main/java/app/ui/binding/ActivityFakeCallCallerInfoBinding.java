/*
 * Wraps activity_fake_call_caller_info, exposing its RelativeLayout root and sixteen child views
 * as final fields, two of them AppCompatEditText inputs. The short inflate overload delegates to
 * the long one, which inflates the layout, optionally adds it to a parent, then calls bind. bind
 * resolves the sixteen children in a fixed order. If all are found it passes them with the cast
 * root to the constructor; otherwise it throws, naming the first missing ID. The references are
 * fixed after construction, and the class holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_fake_call_caller_info.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityFakeCallCallerInfoBinding implements ViewBinding {
    // Unlike the other bindings here, the root is a RelativeLayout, and bind casts to that type.
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout backLayout;
    // Resolved from R.id.btnDeletePhoto.
    @NonNull
    public final MaterialButton deleteImageButton;
    // Resolved from R.id.btnSave and typed as a MaterialTextView.
    @NonNull
    public final MaterialTextView saveButton;
    // Resolved from R.id.cardPhoto; it is a MaterialCardView.
    @NonNull
    public final MaterialCardView addImageView;
    // Resolved from R.id.editCallerName; as an AppCompatEditText its getText() gives the current
    // input.
    @NonNull
    public final AppCompatEditText nameInput;
    // Resolved from R.id.editCallerNumber.
    @NonNull
    public final AppCompatEditText numberInput;
    // Resolved from R.id.imgCallerPhoto.
    @NonNull
    public final AppCompatImageView callerImageView;
    // Resolved from R.id.imgEditPhoto.
    @NonNull
    public final AppCompatImageView editImageView;
    // Resolved from R.id.layoutContacts.
    @NonNull
    public final RelativeLayout contactsLayout;
    @NonNull
    public final LinearLayout layoutCallerFields;
    @NonNull
    public final LinearLayout layoutPhoto;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView toolbarBigTitle;
    // Resolved from R.id.toolbarTitle.
    @NonNull
    public final MaterialTextView collapsedTitle;
    // Resolved from R.id.viewLine.
    @NonNull
    public final View collapsedIcon;

    // Assigns the seventeen references as given with no checks, so callers other than bind must
    // supply non-null views themselves.
    public ActivityFakeCallCallerInfoBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backLayout,
        @NonNull MaterialButton deleteImageButton,
        @NonNull MaterialTextView saveButton,
        @NonNull MaterialCardView addImageView,
        @NonNull AppCompatEditText nameInput,
        @NonNull AppCompatEditText numberInput,
        @NonNull AppCompatImageView callerImageView,
        @NonNull AppCompatImageView editImageView,
        @NonNull RelativeLayout contactsLayout,
        @NonNull LinearLayout layoutCallerFields,
        @NonNull LinearLayout layoutPhoto,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView toolbarBigTitle,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedIcon
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backLayout = backLayout;
        this.deleteImageButton = deleteImageButton;
        this.saveButton = saveButton;
        this.addImageView = addImageView;
        this.nameInput = nameInput;
        this.numberInput = numberInput;
        this.callerImageView = callerImageView;
        this.editImageView = editImageView;
        this.contactsLayout = contactsLayout;
        this.layoutCallerFields = layoutCallerFields;
        this.layoutPhoto = layoutPhoto;
        this.toolbar = toolbar;
        this.toolbarBigTitle = toolbarBigTitle;
        this.collapsedTitle = collapsedTitle;
        this.collapsedIcon = collapsedIcon;
    }

    // The return type is narrowed to RelativeLayout, so callers get the root's concrete type
    // without casting.
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFakeCallCallerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFakeCallCallerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false makes inflate return the layout root instead of the
        // parent, which bind requires.
        View root = inflater.inflate(R.layout.activity_fake_call_caller_info, parent, false);
        if (attachToParent) {
            // Calls addView on parent, so attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityFakeCallCallerInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it holds the ID that was not found.
        int id = 0;
        // The sixteen lookups run in field order; the first null ends the block early.
        missingId: {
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
            id = R.id.btnDeletePhoto;
            // findChildViewById is generic and takes its type from this variable, so a view of
            // another class under this ID throws ClassCastException here instead of giving null.
            MaterialButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteImageButton == null) {
                break missingId;
            }
            id = R.id.btnSave;
            MaterialTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.cardPhoto;
            MaterialCardView addImageView = ViewBindings.findChildViewById(rootView, id);
            if (addImageView == null) {
                break missingId;
            }
            id = R.id.editCallerName;
            AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.editCallerNumber;
            AppCompatEditText numberInput = ViewBindings.findChildViewById(rootView, id);
            if (numberInput == null) {
                break missingId;
            }
            id = R.id.imgCallerPhoto;
            AppCompatImageView callerImageView = ViewBindings.findChildViewById(rootView, id);
            if (callerImageView == null) {
                break missingId;
            }
            id = R.id.imgEditPhoto;
            AppCompatImageView editImageView = ViewBindings.findChildViewById(rootView, id);
            if (editImageView == null) {
                break missingId;
            }
            id = R.id.layoutContacts;
            RelativeLayout contactsLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactsLayout == null) {
                break missingId;
            }
            id = R.id.layoutCallerFields;
            LinearLayout layoutCallerFields = ViewBindings.findChildViewById(rootView, id);
            if (layoutCallerFields == null) {
                break missingId;
            }
            id = R.id.layoutPhoto;
            LinearLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoto == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarBigTitle;
            MaterialTextView toolbarBigTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBigTitle == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            MaterialTextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedTitle == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View collapsedIcon = ViewBindings.findChildViewById(rootView, id);
            if (collapsedIcon == null) {
                break missingId;
            }
            // Cast to RelativeLayout; a root of any other type throws ClassCastException.
            return new ActivityFakeCallCallerInfoBinding((RelativeLayout) rootView, appBarLayout, backLayout, deleteImageButton, saveButton, addImageView, nameInput, numberInput, callerImageView, editImageView, contactsLayout, layoutCallerFields, layoutPhoto, toolbar, toolbarBigTitle, collapsedTitle, collapsedIcon);
        }
        // Only reached through a break, with id holding the missing view's ID.
        String missingName = rootView.getResources().getResourceName(id);
        // The message ends with the resource name, for example ending in id/btnSave when that view
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
