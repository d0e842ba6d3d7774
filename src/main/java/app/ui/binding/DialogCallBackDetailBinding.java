/*
 * Holds typed references to the caller detail dialog's views, ten children under a
 * ConstraintLayout root. There are no inflate or bind methods, only the constructor, so whoever
 * builds an instance must first find every view and pass each one in.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of layout/dialog_call_back_detail.xml. Built by CallBackDetailDialog.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DialogCallBackDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    // A ConstraintLayout Group: setting its visibility applies to every view it references, so
    // those views can be shown or hidden in one call.
    @NonNull
    public final Group groupBlockCaller;
    @NonNull
    public final AppCompatImageView imageBlockCaller;
    @NonNull
    public final AppCompatImageView imageCallCaller;
    @NonNull
    public final AppCompatImageView imageCaller;
    @NonNull
    public final AppCompatImageView imageCloseDialog;
    @NonNull
    public final AppCompatImageView imageMessageCaller;
    @NonNull
    public final AppCompatImageView imageWhatsappCaller;
    @NonNull
    public final MaterialTextView textBlockCaller;
    @NonNull
    public final MaterialTextView textCallerName;
    @NonNull
    public final MaterialTextView textCallerNumber;

    // No null check is made; the @NonNull marks are seen only by tools, so a null passed here
    // surfaces later, when that field is used.
    public DialogCallBackDetailBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Group groupBlockCaller,
        @NonNull AppCompatImageView imageBlockCaller,
        @NonNull AppCompatImageView imageCallCaller,
        @NonNull AppCompatImageView imageCaller,
        @NonNull AppCompatImageView imageCloseDialog,
        @NonNull AppCompatImageView imageMessageCaller,
        @NonNull AppCompatImageView imageWhatsappCaller,
        @NonNull MaterialTextView textBlockCaller,
        @NonNull MaterialTextView textCallerName,
        @NonNull MaterialTextView textCallerNumber
    ) {
        this.rootView = rootView;
        this.groupBlockCaller = groupBlockCaller;
        this.imageBlockCaller = imageBlockCaller;
        this.imageCallCaller = imageCallCaller;
        this.imageCaller = imageCaller;
        this.imageCloseDialog = imageCloseDialog;
        this.imageMessageCaller = imageMessageCaller;
        this.imageWhatsappCaller = imageWhatsappCaller;
        this.textBlockCaller = textBlockCaller;
        this.textCallerName = textCallerName;
        this.textCallerNumber = textCallerNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed to the constructor.
        return rootView;
    }
}
