/*
 * Holds the twenty views of the dial keypad: the root, the number field, call and cancel image
 * views, twelve key image views and four text views for the contact name, number, counter and
 * add-number label. The class has no inflate or bind method, so the caller must look up each view
 * and pass it to the constructor in field order; nothing here checks them. All fields are final
 * and public, so key handlers read them directly.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradadex.callscreen.custom_views.auto_fit_edittext.AutoFitEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout/fragment_keypad.xml. Built by KeypadFragment.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentKeypadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    // Typed as the app's own AutoFitEditText from custom_views rather than an AndroidX edit text.
    @NonNull
    public final AutoFitEditText editTextPhoneNumber;
    @NonNull
    public final AppCompatImageView btnCall;
    @NonNull
    public final AppCompatImageView btnCancel;
    // Each digit key from loutNum0 to loutNum9, plus the hash and star keys below, is its own
    // field with no array or list. Code that treats every key alike must name all twelve fields.
    @NonNull
    public final AppCompatImageView loutNum0;
    @NonNull
    public final AppCompatImageView loutNum1;
    @NonNull
    public final AppCompatImageView loutNum2;
    @NonNull
    public final AppCompatImageView loutNum3;
    @NonNull
    public final AppCompatImageView loutNum4;
    @NonNull
    public final AppCompatImageView loutNum5;
    @NonNull
    public final AppCompatImageView loutNum6;
    @NonNull
    public final AppCompatImageView loutNum7;
    @NonNull
    public final AppCompatImageView loutNum8;
    @NonNull
    public final AppCompatImageView loutNum9;
    @NonNull
    public final AppCompatImageView loutNumhash;
    @NonNull
    public final AppCompatImageView loutNumstar;
    // The four MaterialTextView fields that follow arrive as the last four constructor arguments,
    // in this order.
    @NonNull
    public final MaterialTextView textAddNumber;
    @NonNull
    public final MaterialTextView textContactCounter;
    @NonNull
    public final MaterialTextView txtDialContactName;
    @NonNull
    public final MaterialTextView txtDialContactNumber;

    // Fourteen consecutive parameters, from btnCall through loutNumstar, share the
    // AppCompatImageView type. Swapping two of them at a call site still compiles and wires the
    // wrong key, so argument order must match the field list exactly.
    public FragmentKeypadBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AutoFitEditText editTextPhoneNumber,
        @NonNull AppCompatImageView btnCall,
        @NonNull AppCompatImageView btnCancel,
        @NonNull AppCompatImageView loutNum0,
        @NonNull AppCompatImageView loutNum1,
        @NonNull AppCompatImageView loutNum2,
        @NonNull AppCompatImageView loutNum3,
        @NonNull AppCompatImageView loutNum4,
        @NonNull AppCompatImageView loutNum5,
        @NonNull AppCompatImageView loutNum6,
        @NonNull AppCompatImageView loutNum7,
        @NonNull AppCompatImageView loutNum8,
        @NonNull AppCompatImageView loutNum9,
        @NonNull AppCompatImageView loutNumhash,
        @NonNull AppCompatImageView loutNumstar,
        @NonNull MaterialTextView textAddNumber,
        @NonNull MaterialTextView textContactCounter,
        @NonNull MaterialTextView txtDialContactName,
        @NonNull MaterialTextView txtDialContactNumber
    ) {
        this.rootView = rootView;
        this.editTextPhoneNumber = editTextPhoneNumber;
        this.btnCall = btnCall;
        this.btnCancel = btnCancel;
        this.loutNum0 = loutNum0;
        this.loutNum1 = loutNum1;
        this.loutNum2 = loutNum2;
        this.loutNum3 = loutNum3;
        this.loutNum4 = loutNum4;
        this.loutNum5 = loutNum5;
        this.loutNum6 = loutNum6;
        this.loutNum7 = loutNum7;
        this.loutNum8 = loutNum8;
        this.loutNum9 = loutNum9;
        this.loutNumhash = loutNumhash;
        this.loutNumstar = loutNumstar;
        this.textAddNumber = textAddNumber;
        this.textContactCounter = textContactCounter;
        this.txtDialContactName = txtDialContactName;
        this.txtDialContactNumber = txtDialContactNumber;
    }

    // Returns the ConstraintLayout passed as rootView, unchanged.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
