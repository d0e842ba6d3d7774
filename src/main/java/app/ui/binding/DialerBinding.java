package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.R;

import views.ViewLookup;

/**
 * Holds the views of the dialer screen layout, each resolved once so callers read fields instead
 * of searching the view tree. After bind, every field refers to a view that was found.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DialerBinding {
    // Same object as the view passed to bind. A layout whose root is not a ConstraintLayout fails
    // there with ClassCastException.
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout containerLayout;
    // A ConstraintLayout Group, whose visibility applies to every view it references, so changing
    // it shows or hides those views together.
    @NonNull
    public final Group settingsGroup;
    @NonNull
    public final AppCompatImageView contactImage;
    @NonNull
    public final AppCompatImageView favouriteImage;
    @NonNull
    public final AppCompatImageView keypadImage;
    @NonNull
    public final AppCompatImageView recentImage;
    @NonNull
    public final AppCompatImageView settingImage;
    @NonNull
    public final RelativeLayout unreadMissedCallLayout;
    @NonNull
    public final RelativeLayout mainFooter;
    @NonNull
    public final AppCompatImageView settingWarningIndicator;
    @NonNull
    public final MaterialTextView contactText;
    @NonNull
    public final MaterialTextView favouriteText;
    @NonNull
    public final MaterialTextView keypadText;
    @NonNull
    public final MaterialTextView recentText;
    @NonNull
    public final MaterialTextView settingText;
    @NonNull
    public final MaterialTextView unreadMissedCallCountText;
    @NonNull
    public final RelativeLayout contactsTab;
    @NonNull
    public final RelativeLayout favouriteTab;
    @NonNull
    public final RelativeLayout keypadTab;
    @NonNull
    public final RelativeLayout recentTab;
    // Typed only as View, so bind makes no cast for it and accepts any view class under that ID.
    @NonNull
    public final View settingTab;
    @NonNull
    public final RelativeLayout settingsTab;

    // Stores the views as given and checks none of them. Only bind guarantees that they were all
    // found in one layout.
    public DialerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout containerLayout,
        @NonNull Group settingsGroup,
        @NonNull AppCompatImageView contactImage,
        @NonNull AppCompatImageView favouriteImage,
        @NonNull AppCompatImageView keypadImage,
        @NonNull AppCompatImageView recentImage,
        @NonNull AppCompatImageView settingImage,
        @NonNull RelativeLayout unreadMissedCallLayout,
        @NonNull RelativeLayout mainFooter,
        @NonNull AppCompatImageView settingWarningIndicator,
        @NonNull MaterialTextView contactText,
        @NonNull MaterialTextView favouriteText,
        @NonNull MaterialTextView keypadText,
        @NonNull MaterialTextView recentText,
        @NonNull MaterialTextView settingText,
        @NonNull MaterialTextView unreadMissedCallCountText,
        @NonNull RelativeLayout contactsTab,
        @NonNull RelativeLayout favouriteTab,
        @NonNull RelativeLayout keypadTab,
        @NonNull RelativeLayout recentTab,
        @NonNull View settingTab,
        @NonNull RelativeLayout settingsTab
    ) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.settingsGroup = settingsGroup;
        this.contactImage = contactImage;
        this.favouriteImage = favouriteImage;
        this.keypadImage = keypadImage;
        this.recentImage = recentImage;
        this.settingImage = settingImage;
        this.unreadMissedCallLayout = unreadMissedCallLayout;
        this.mainFooter = mainFooter;
        this.settingWarningIndicator = settingWarningIndicator;
        this.contactText = contactText;
        this.favouriteText = favouriteText;
        this.keypadText = keypadText;
        this.recentText = recentText;
        this.settingText = settingText;
        this.unreadMissedCallCountText = unreadMissedCallCountText;
        this.contactsTab = contactsTab;
        this.favouriteTab = favouriteTab;
        this.keypadTab = keypadTab;
        this.recentTab = recentTab;
        this.settingTab = settingTab;
        this.settingsTab = settingsTab;
    }

    // Inflates with no parent, so the layout_ attributes on the layout's root have nothing to
    // resolve against and are dropped. The returned root is not attached anywhere; the caller must
    // attach it.
    @NonNull
    public static DialerBinding inflate(@NonNull LayoutInflater inflater) {
        var root = inflater.inflate(R.layout.activity_dialer, null, false);
        return bind(root);
    }

    // Looks up each ID under rootView in a fixed order, and each step runs only if the previous
    // one found its view. Every lookup in the chain must succeed, or no binding is returned. When
    // several views are missing, reordering the steps changes which ID the error names.
    @NonNull
    private static DialerBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after a miss it names the first view
        // that was absent.
        int viewId;
        viewId = R.id.container_layout;
        // Each cast assumes the layout declares that class for the ID. A view of another class
        // fails with ClassCastException, not with the missing-view error below.
        var containerLayout = (FrameLayout) ViewLookup.findChildViewById(viewId, rootView);
        if (containerLayout != null) {
            viewId = R.id.group_settings;
            var settingsGroup = (Group) ViewLookup.findChildViewById(viewId, rootView);
            if (settingsGroup != null) {
                viewId = R.id.guideline;
                var guideline = (Guideline) ViewLookup.findChildViewById(viewId, rootView);
                if (guideline != null) {
                    viewId = R.id.imageview_contact;
                    var contactImage = (AppCompatImageView) ViewLookup.findChildViewById(viewId, rootView);
                    if (contactImage != null) {
                        viewId = R.id.imageview_favourite;
                        var favouriteImage = (AppCompatImageView) ViewLookup.findChildViewById(viewId, rootView);
                        if (favouriteImage != null) {
                            viewId = R.id.imageview_keypad;
                            var keypadImage = (AppCompatImageView) ViewLookup.findChildViewById(viewId, rootView);
                            if (keypadImage != null) {
                                viewId = R.id.imageview_recent;
                                var recentImage = (AppCompatImageView) ViewLookup.findChildViewById(viewId, rootView);
                                if (recentImage != null) {
                                    viewId = R.id.imageview_setting;
                                    var settingImage = (AppCompatImageView) ViewLookup.findChildViewById(viewId, rootView);
                                    if (settingImage != null) {
                                        viewId = R.id.layout_unread_missed_call_count;
                                        var unreadMissedCallLayout = (RelativeLayout) ViewLookup.findChildViewById(viewId, rootView);
                                        if (unreadMissedCallLayout != null) {
                                            viewId = R.id.main_footer;
                                            var mainFooter = (RelativeLayout) ViewLookup.findChildViewById(viewId, rootView);
                                            if (mainFooter != null) {
                                                viewId = R.id.settingWarningIndicator;
                                                var settingWarningIndicator = (AppCompatImageView) ViewLookup.findChildViewById(viewId, rootView);
                                                if (settingWarningIndicator != null) {
                                                    viewId = R.id.space;
                                                    var space = (Space) ViewLookup.findChildViewById(viewId, rootView);
                                                    if (space != null) {
                                                        viewId = R.id.text_contact;
                                                        var contactText = (MaterialTextView) ViewLookup.findChildViewById(viewId, rootView);
                                                        if (contactText != null) {
                                                            viewId = R.id.text_favourite;
                                                            var favouriteText = (MaterialTextView) ViewLookup.findChildViewById(viewId, rootView);
                                                            if (favouriteText != null) {
                                                                viewId = R.id.text_keypad;
                                                                var keypadText = (MaterialTextView) ViewLookup.findChildViewById(viewId, rootView);
                                                                if (keypadText != null) {
                                                                    viewId = R.id.text_recent;
                                                                    var recentText = (MaterialTextView) ViewLookup.findChildViewById(viewId, rootView);
                                                                    if (recentText != null) {
                                                                        viewId = R.id.text_setting;
                                                                        var settingText = (MaterialTextView) ViewLookup.findChildViewById(viewId, rootView);
                                                                        if (settingText != null) {
                                                                            viewId = R.id.text_unread_missed_call_count;
                                                                            var unreadMissedCallCountText = (MaterialTextView) ViewLookup.findChildViewById(viewId, rootView);
                                                                            if (unreadMissedCallCountText != null) {
                                                                                viewId = R.id.view_contacts;
                                                                                var contactsTab = (RelativeLayout) ViewLookup.findChildViewById(viewId, rootView);
                                                                                if (contactsTab != null) {
                                                                                    viewId = R.id.view_favourite;
                                                                                    var favouriteTab = (RelativeLayout) ViewLookup.findChildViewById(viewId, rootView);
                                                                                    if (favouriteTab != null) {
                                                                                        viewId = R.id.view_keypad;
                                                                                        var keypadTab = (RelativeLayout) ViewLookup.findChildViewById(viewId, rootView);
                                                                                        if (keypadTab != null) {
                                                                                            viewId = R.id.view_recent;
                                                                                            var recentTab = (RelativeLayout) ViewLookup.findChildViewById(viewId, rootView);
                                                                                            if (recentTab != null) {
                                                                                                viewId = R.id.view_setting;
                                                                                                var settingTab = ViewLookup.findChildViewById(viewId, rootView);
                                                                                                if (settingTab != null) {
                                                                                                    viewId = R.id.view_settings;
                                                                                                    var settingsTab = (RelativeLayout) ViewLookup.findChildViewById(viewId, rootView);
                                                                                                    if (settingsTab != null) {
                                                                                                        // Reached only when every lookup returned a view.
                                                                                                        // The root cast here is the last check and can still
                                                                                                        // throw if the root is not a ConstraintLayout.
                                                                                                        return new DialerBinding((ConstraintLayout) rootView, containerLayout, settingsGroup, contactImage, favouriteImage, keypadImage, recentImage, settingImage, unreadMissedCallLayout, mainFooter, settingWarningIndicator, contactText, favouriteText, keypadText, recentText, settingText, unreadMissedCallCountText, contactsTab, favouriteTab, keypadTab, recentTab, settingTab, settingsTab);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a miss. getResourceName turns the numeric ID into its package:type/entry
        // name for the message. The exception is always NullPointerException, whichever view was
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
