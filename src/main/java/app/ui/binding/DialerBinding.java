/*
 * Inflates the dialer screen layout and binds its tab icons, labels and containers, a missed-call
 * counter, a warning indicator, a content container and a settings group into final fields.
 * inflate builds the tree with no parent and passes the root to bind. bind looks up twenty-four
 * child IDs in a fixed order; each must be found with the expected type, or binding stops with an
 * exception. Twenty-two of the found views become fields next to the root, while the guideline and
 * the space are only checked for presence. All fields are assigned once and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DialerBinding implements ViewBinding {
    // Root of the inflated tree; bind casts it to ConstraintLayout, so if the layout's top element
    // is any other type, binding fails with a ClassCastException.
    @NonNull
    public final ConstraintLayout rootView;
    // Bound from container_layout, the first ID bind checks, so a layout without it fails before
    // any other view is looked up.
    @NonNull
    public final FrameLayout containerLayout;
    // A ConstraintLayout Group, whose visibility and elevation settings apply to the views it
    // references in the layout rather than to a subtree of its own.
    @NonNull
    public final Group settingsGroup;
    // The five icon fields are bound from imageview_contact, imageview_favourite,
    // imageview_keypad, imageview_recent and imageview_setting, in that order, each cast to
    // AppCompatImageView.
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
    // Bound from layout_unread_missed_call_count; the count text inside it is bound separately
    // from text_unread_missed_call_count into unreadMissedCallCountText.
    @NonNull
    public final RelativeLayout unreadMissedCallLayout;
    // Bound from main_footer as a RelativeLayout; it is looked up after the unread-count layout
    // and before the warning indicator.
    @NonNull
    public final RelativeLayout mainFooter;
    // Bound from the ID settingWarningIndicator, which, unlike the other IDs here, is written
    // exactly like the field name.
    @NonNull
    public final AppCompatImageView settingWarningIndicator;
    // The five label fields come from text_contact through text_setting; all are MaterialTextView,
    // and because each lookup runs only after the one before it succeeds, the first absent label
    // stops binding.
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
    // The tab containers are bound from view_contacts, view_favourite, view_keypad and view_recent
    // as RelativeLayout; if any of them has another type, its cast in bind fails.
    @NonNull
    public final RelativeLayout contactsTab;
    @NonNull
    public final RelativeLayout favouriteTab;
    @NonNull
    public final RelativeLayout keypadTab;
    @NonNull
    public final RelativeLayout recentTab;
    // Declared as plain View because bind takes view_setting without a cast, so any view type at
    // that ID binds. Compare settingsTab, a RelativeLayout bound from the different ID
    // view_settings.
    @NonNull
    public final View settingTab;
    @NonNull
    public final RelativeLayout settingsTab;

    // Takes the root plus twenty-two child views, in the order bind passes them. Many parameters
    // share a type, so swapping two of them still compiles but binds the wrong views.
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialerBinding inflate(@NonNull LayoutInflater inflater) {
        var root = inflater.inflate(R.layout.activity_dialer, null, false);
        return bind(root);
    }

    @NonNull
    private static DialerBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in viewId, so when the throw runs, viewId names the
        // lookup that returned null.
        int viewId;
        viewId = R.id.container_layout;
        var containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (containerLayout != null) {
            viewId = R.id.group_settings;
            var settingsGroup = (Group) ViewBindings.findChildViewById(rootView, viewId);
            if (settingsGroup != null) {
                // The guideline must exist and be a Guideline for binding to succeed, but it is
                // not passed to the constructor or kept.
                viewId = R.id.guideline;
                var guideline = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
                if (guideline != null) {
                    viewId = R.id.imageview_contact;
                    var contactImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (contactImage != null) {
                        viewId = R.id.imageview_favourite;
                        var favouriteImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                        if (favouriteImage != null) {
                            viewId = R.id.imageview_keypad;
                            var keypadImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                            if (keypadImage != null) {
                                viewId = R.id.imageview_recent;
                                var recentImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                                if (recentImage != null) {
                                    viewId = R.id.imageview_setting;
                                    var settingImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (settingImage != null) {
                                        viewId = R.id.layout_unread_missed_call_count;
                                        var unreadMissedCallLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                        if (unreadMissedCallLayout != null) {
                                            viewId = R.id.main_footer;
                                            var mainFooter = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                            if (mainFooter != null) {
                                                viewId = R.id.settingWarningIndicator;
                                                var settingWarningIndicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (settingWarningIndicator != null) {
                                                    // As with the guideline, space is checked and cast
                                                    // to Space, then dropped; without it binding fails
                                                    // even though no field refers to it.
                                                    viewId = R.id.space;
                                                    var space = (Space) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (space != null) {
                                                        viewId = R.id.text_contact;
                                                        var contactText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (contactText != null) {
                                                            viewId = R.id.text_favourite;
                                                            var favouriteText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (favouriteText != null) {
                                                                viewId = R.id.text_keypad;
                                                                var keypadText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                if (keypadText != null) {
                                                                    viewId = R.id.text_recent;
                                                                    var recentText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (recentText != null) {
                                                                        viewId = R.id.text_setting;
                                                                        var settingText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (settingText != null) {
                                                                            viewId = R.id.text_unread_missed_call_count;
                                                                            var unreadMissedCallCountText = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (unreadMissedCallCountText != null) {
                                                                                viewId = R.id.view_contacts;
                                                                                var contactsTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (contactsTab != null) {
                                                                                    viewId = R.id.view_favourite;
                                                                                    var favouriteTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (favouriteTab != null) {
                                                                                        viewId = R.id.view_keypad;
                                                                                        var keypadTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (keypadTab != null) {
                                                                                            viewId = R.id.view_recent;
                                                                                            var recentTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (recentTab != null) {
                                                                                                viewId = R.id.view_setting;
                                                                                                // No cast is applied here, so view_setting may be
                                                                                                // any View subclass; only its presence is required.
                                                                                                var settingTab = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (settingTab != null) {
                                                                                                    viewId = R.id.view_settings;
                                                                                                    var settingsTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (settingsTab != null) {
                                                                                                        // Reached only when all twenty-four lookups succeed;
                                                                                                        // the root is cast again here, so a
                                                                                                        // non-ConstraintLayout root fails at this point.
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
        // Thrown when any lookup returns null. For example, if only text_keypad is absent, every
        // earlier lookup succeeded, viewId holds R.id.text_keypad, and the message ends with its
        // resource name in the form package:id/text_keypad.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
