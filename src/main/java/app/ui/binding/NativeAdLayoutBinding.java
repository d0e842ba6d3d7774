/*
 * Wraps the inflated native_ad_layout, whose root is a FrameLayout. It exposes a shimmer
 * placeholder container, a NativeAdView, and the views for an ad's headline, body, icon, media,
 * price, store, star rating, advertiser and call-to-action button. inflate passes the root to
 * bind, which looks all eleven views up in a nested chain and returns a binding only if every one
 * is found. Any miss falls out to one throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of layout native_ad_layout: a shimmer placeholder and the native ad's parts.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NativeAdLayoutBinding implements ViewBinding {
    // Returned by getRoot. bind casts the inflated root to FrameLayout, so the layout's top
    // element must be one.
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView advertiser;
    @NonNull
    public final TextView body;
    @NonNull
    public final Button callToAction;
    // Field names and IDs differ: head is ad_headline, icon is ad_app_icon, mediaView is ad_media,
    // starRating is ad_stars and shimmerContainer is shimmer_container_native.
    @NonNull
    public final TextView head;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MediaView mediaView;
    // Found under rootView like the other views, by ID native_ad_view.
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final TextView price;
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;
    @NonNull
    public final RatingBar starRating;
    @NonNull
    public final TextView store;

    public NativeAdLayoutBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView advertiser,
        @NonNull TextView body,
        @NonNull Button callToAction,
        @NonNull TextView head,
        @NonNull ImageView icon,
        @NonNull MediaView mediaView,
        @NonNull NativeAdView nativeAdView,
        @NonNull TextView price,
        @NonNull ShimmerFrameLayout shimmerContainer,
        @NonNull RatingBar starRating,
        @NonNull TextView store
    ) {
        this.rootView = rootView;
        this.advertiser = advertiser;
        this.body = body;
        this.callToAction = callToAction;
        this.head = head;
        this.icon = icon;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.price = price;
        this.shimmerContainer = shimmerContainer;
        this.starRating = starRating;
        this.store = store;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. attachToParent true adds the root by hand and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdLayoutBinding bind(@NonNull View rootView) {
        // The eleven lookups nest so that each runs only after the previous one found its view. id
        // is updated before each lookup, so when one returns null, control drops through every
        // closing brace to the throw with that ID still set.
        int id = R.id.ad_advertiser;
        TextView advertiser = ViewBindings.findChildViewById(rootView, id);
        if (advertiser != null) {
            id = R.id.ad_body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                id = R.id.ad_call_to_action;
                Button callToAction = ViewBindings.findChildViewById(rootView, id);
                if (callToAction != null) {
                    id = R.id.ad_headline;
                    TextView head = ViewBindings.findChildViewById(rootView, id);
                    if (head != null) {
                        id = R.id.ad_app_icon;
                        ImageView icon = ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = R.id.ad_media;
                            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
                            if (mediaView != null) {
                                // Looked up seventh, after the media view, so a layout missing
                                // both ad_media and native_ad_view reports ad_media.
                                id = R.id.native_ad_view;
                                NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
                                if (nativeAdView != null) {
                                    id = R.id.ad_price;
                                    TextView price = ViewBindings.findChildViewById(rootView, id);
                                    if (price != null) {
                                        // The shimmer container is required too, so a layout
                                        // without the placeholder fails binding even if every ad
                                        // view is present.
                                        id = R.id.shimmer_container_native;
                                        ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (shimmerContainer != null) {
                                            id = R.id.ad_stars;
                                            RatingBar starRating = ViewBindings.findChildViewById(rootView, id);
                                            if (starRating != null) {
                                                id = R.id.ad_store;
                                                TextView store = ViewBindings.findChildViewById(rootView, id);
                                                if (store != null) {
                                                    // Reached only when all eleven views were found.
                                                    // Arguments follow the constructor: root first, then
                                                    // advertiser through store.
                                                    return new NativeAdLayoutBinding((FrameLayout) rootView, advertiser, body, callToAction, head, icon, mediaView, nativeAdView, price, shimmerContainer, starRating, store);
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
        // For example, if ad_headline is absent, id was set to it just before that lookup, so the
        // message ends in id/ad_headline even though the field is called head.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
