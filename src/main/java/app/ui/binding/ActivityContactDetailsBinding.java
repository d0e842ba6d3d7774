/*
 * Gives the contact screen typed references to thirty views under a CoordinatorLayout root, from
 * the photo and name to the action rows, cards, four lists and the ad container. Either inflate
 * overload turns the layout resource into a view tree and passes it to bind. bind looks up all
 * twenty-nine children by id in one fixed order and then calls the constructor. The binding fills
 * no list, sets no text and attaches no listener, so all behaviour belongs to the code holding it.
 * The fields are final, so the views stay fixed for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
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
 * Holds the views of activity_contact_details: photo and name in the collapsing bar, the action rows, the contact cards, the number / e-mail / account / recent-call lists and the ad area.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityContactDetailsBinding implements ViewBinding {
    // Returned by getRoot; bind obtains it by casting the given view rather than by an id lookup.
    @NonNull
    public final CoordinatorLayout rootLayout;
    // The four RecyclerViews (accounts, numbers, e-mails, recent calls) are bare views here; each
    // needs an adapter from the caller, since none is set in this class.
    @NonNull
    public final RecyclerView accountList;
    // Typed only as FrameLayout, so no ad-specific methods are reachable through this field.
    @NonNull
    public final FrameLayout adsLayout;
    // Found under contact_app_bar, unlike the other screens' app bars, which use appBar.
    @NonNull
    public final AppBarLayout appBarLayout;
    // The only MaterialButton in this binding, found under btn_edit_contact.
    @NonNull
    public final MaterialButton editContactButton;
    // An AppCompatImageView found under btn_contact_premium; it is not a Button subclass, so
    // clicks come through ordinary View listeners.
    @NonNull
    public final AppCompatImageView premiumButton;
    // Seven MaterialCardViews follow, each found under a card_ id; because they share one type,
    // they can be mixed up in the constructor without a compile error.
    @NonNull
    public final MaterialCardView connectedAppsCard;
    @NonNull
    public final MaterialCardView emailAddressesCard;
    @NonNull
    public final MaterialCardView emailCard;
    @NonNull
    public final MaterialCardView facebookCard;
    @NonNull
    public final MaterialCardView phoneNumbersCard;
    @NonNull
    public final MaterialCardView smsCard;
    @NonNull
    public final MaterialCardView whatsappButton;
    @NonNull
    public final RecyclerView emailList;
    // Found under img_email_icon, separate from the e-mail card and list fields.
    @NonNull
    public final AppCompatImageView emailIcon;
    // Found under img_contact_photo; this binding loads no image into it.
    @NonNull
    public final AppCompatImageView photoImage;
    @NonNull
    public final RecyclerView phoneNumberList;
    @NonNull
    public final RecyclerView recentCallsList;
    // Found under R.id.toolbar; this binding does not install it as the action bar.
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView addShortcutText;
    @NonNull
    public final MaterialTextView blockText;
    // A MaterialTextView found under txt_call_number, not a button type; taps reach it through
    // View listeners.
    @NonNull
    public final MaterialTextView callButton;
    // Found under txt_contact_name; the name is written into it by callers, since bind sets no
    // text.
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final MaterialTextView favouriteText;
    @NonNull
    public final MaterialTextView shareText;
    // The five dividers are plain Views, yet bind requires each one, so removing a divider from
    // the layout makes binding throw just as a missing list would.
    @NonNull
    public final View blockDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View callDivider;
    @NonNull
    public final View favouriteDivider;
    @NonNull
    public final View shortcutDivider;

    // Takes thirty views in declaration order and checks nothing; bind's call shows the expected
    // order, which matters because many parameters share a type.
    public ActivityContactDetailsBinding(
        @NonNull CoordinatorLayout rootLayout,
        @NonNull RecyclerView accountList,
        @NonNull FrameLayout adsLayout,
        @NonNull AppBarLayout appBarLayout,
        @NonNull MaterialButton editContactButton,
        @NonNull AppCompatImageView premiumButton,
        @NonNull MaterialCardView connectedAppsCard,
        @NonNull MaterialCardView emailAddressesCard,
        @NonNull MaterialCardView emailCard,
        @NonNull MaterialCardView facebookCard,
        @NonNull MaterialCardView phoneNumbersCard,
        @NonNull MaterialCardView smsCard,
        @NonNull MaterialCardView whatsappButton,
        @NonNull RecyclerView emailList,
        @NonNull AppCompatImageView emailIcon,
        @NonNull AppCompatImageView photoImage,
        @NonNull RecyclerView phoneNumberList,
        @NonNull RecyclerView recentCallsList,
        @NonNull Toolbar toolbar,
        @NonNull MaterialTextView addShortcutText,
        @NonNull MaterialTextView blockText,
        @NonNull MaterialTextView callButton,
        @NonNull MaterialTextView nameText,
        @NonNull MaterialTextView favouriteText,
        @NonNull MaterialTextView shareText,
        @NonNull View blockDivider,
        @NonNull View bottomDivider,
        @NonNull View callDivider,
        @NonNull View favouriteDivider,
        @NonNull View shortcutDivider
    ) {
        this.rootLayout = rootLayout;
        this.accountList = accountList;
        this.adsLayout = adsLayout;
        this.appBarLayout = appBarLayout;
        this.editContactButton = editContactButton;
        this.premiumButton = premiumButton;
        this.connectedAppsCard = connectedAppsCard;
        this.emailAddressesCard = emailAddressesCard;
        this.emailCard = emailCard;
        this.facebookCard = facebookCard;
        this.phoneNumbersCard = phoneNumbersCard;
        this.smsCard = smsCard;
        this.whatsappButton = whatsappButton;
        this.emailList = emailList;
        this.emailIcon = emailIcon;
        this.photoImage = photoImage;
        this.phoneNumberList = phoneNumberList;
        this.recentCallsList = recentCallsList;
        this.toolbar = toolbar;
        this.addShortcutText = addShortcutText;
        this.blockText = blockText;
        this.callButton = callButton;
        this.nameText = nameText;
        this.favouriteText = favouriteText;
        this.shareText = shareText;
        this.blockDivider = blockDivider;
        this.bottomDivider = bottomDivider;
        this.callDivider = callDivider;
        this.favouriteDivider = favouriteDivider;
        this.shortcutDivider = shortcutDivider;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent-derived layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is always the layout's root; when wanted,
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_contact_details, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityContactDetailsBinding bind(@NonNull View rootView) {
        // The 0 is never read: every break below follows an assignment naming the view being
        // sought.
        int id = 0;
        missingId: {
            // Every lookup is mandatory, so each configuration variant of this layout, such as a
            // landscape one, must define all twenty-nine ids or bind throws.
            id = R.id.account_list;
            // findChildViewById searches the root's descendants and returns null if rootView is
            // not a ViewGroup, so such a root fails here and names account_list.
            RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
            if (accountList == null) {
                break missingId;
            }
            // All twenty-nine lookups happen before anything is constructed, so a partially filled
            // binding never exists.
            id = R.id.ads_layout;
            FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
            if (adsLayout == null) {
                break missingId;
            }
            id = R.id.contact_app_bar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.btn_edit_contact;
            // The generic lookup casts to the declared type; a view of another class under
            // btn_edit_contact throws ClassCastException rather than breaking out.
            MaterialButton editContactButton = ViewBindings.findChildViewById(rootView, id);
            if (editContactButton == null) {
                break missingId;
            }
            id = R.id.btn_contact_premium;
            AppCompatImageView premiumButton = ViewBindings.findChildViewById(rootView, id);
            if (premiumButton == null) {
                break missingId;
            }
            // The seven card_ lookups run in a row; if several cards are missing, only the first
            // absent one in this sequence is reported.
            id = R.id.card_connected_apps;
            MaterialCardView connectedAppsCard = ViewBindings.findChildViewById(rootView, id);
            if (connectedAppsCard == null) {
                break missingId;
            }
            id = R.id.card_email_addresses;
            MaterialCardView emailAddressesCard = ViewBindings.findChildViewById(rootView, id);
            if (emailAddressesCard == null) {
                break missingId;
            }
            id = R.id.card_email;
            MaterialCardView emailCard = ViewBindings.findChildViewById(rootView, id);
            if (emailCard == null) {
                break missingId;
            }
            id = R.id.card_facebook;
            MaterialCardView facebookCard = ViewBindings.findChildViewById(rootView, id);
            if (facebookCard == null) {
                break missingId;
            }
            id = R.id.card_phone_numbers;
            MaterialCardView phoneNumbersCard = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumbersCard == null) {
                break missingId;
            }
            id = R.id.card_sms;
            MaterialCardView smsCard = ViewBindings.findChildViewById(rootView, id);
            if (smsCard == null) {
                break missingId;
            }
            id = R.id.card_whatsapp;
            MaterialCardView whatsappButton = ViewBindings.findChildViewById(rootView, id);
            if (whatsappButton == null) {
                break missingId;
            }
            id = R.id.email_list;
            RecyclerView emailList = ViewBindings.findChildViewById(rootView, id);
            if (emailList == null) {
                break missingId;
            }
            id = R.id.img_email_icon;
            AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
            if (emailIcon == null) {
                break missingId;
            }
            id = R.id.img_contact_photo;
            AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }
            id = R.id.phone_number_list;
            RecyclerView phoneNumberList = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberList == null) {
                break missingId;
            }
            id = R.id.recent_calls_list;
            RecyclerView recentCallsList = ViewBindings.findChildViewById(rootView, id);
            if (recentCallsList == null) {
                break missingId;
            }
            // Uses the same toolbar id as the other screens; the lookup is confined to this tree,
            // so no clash arises.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.txt_add_shortcut;
            MaterialTextView addShortcutText = ViewBindings.findChildViewById(rootView, id);
            if (addShortcutText == null) {
                break missingId;
            }
            id = R.id.txt_block_number;
            MaterialTextView blockText = ViewBindings.findChildViewById(rootView, id);
            if (blockText == null) {
                break missingId;
            }
            id = R.id.txt_call_number;
            MaterialTextView callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }
            id = R.id.txt_contact_name;
            MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.txt_favourite;
            MaterialTextView favouriteText = ViewBindings.findChildViewById(rootView, id);
            if (favouriteText == null) {
                break missingId;
            }
            id = R.id.txt_share_contact;
            MaterialTextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }
            // Dividers are checked last, so a layout missing both a list and a divider reports the
            // list.
            id = R.id.view_block_divider;
            View blockDivider = ViewBindings.findChildViewById(rootView, id);
            if (blockDivider == null) {
                break missingId;
            }
            id = R.id.view_bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.view_call_divider;
            View callDivider = ViewBindings.findChildViewById(rootView, id);
            if (callDivider == null) {
                break missingId;
            }
            id = R.id.view_favourite_divider;
            View favouriteDivider = ViewBindings.findChildViewById(rootView, id);
            if (favouriteDivider == null) {
                break missingId;
            }
            id = R.id.view_shortcut_divider;
            View shortcutDivider = ViewBindings.findChildViewById(rootView, id);
            if (shortcutDivider == null) {
                break missingId;
            }
            // The cast requires a CoordinatorLayout root; a RelativeLayout root like the other
            // screens' would throw ClassCastException here.
            return new ActivityContactDetailsBinding((CoordinatorLayout) rootView, accountList, adsLayout, appBarLayout, editContactButton, premiumButton, connectedAppsCard, emailAddressesCard, emailCard, facebookCard, phoneNumbersCard, smsCard, whatsappButton, emailList, emailIcon, photoImage, phoneNumberList, recentCallsList, toolbar, addShortcutText, blockText, callButton, nameText, favouriteText, shareText, blockDivider, bottomDivider, callDivider, favouriteDivider, shortcutDivider);
        }
        // If txt_favourite is absent, id still holds R.id.txt_favourite, so the message ends with
        // <package>:id/txt_favourite.
        String missingName = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need not catch it; a missing view surfaces
        // as a failure during bind instead of a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
