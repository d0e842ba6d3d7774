/*
 * Shows a contact list inside a one-screen activity. It inflates a layout that holds a shimmer
 * banner view and a frame container, and checks that both child views exist before wrapping them
 * in a binding. It then places a ContactsFragment built with newInstance(true) into the frame. If
 * either child is missing, it throws an exception that names the missing resource.
 */
package com.dradadex.callscreen.contect_picker;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;
import com.telriro.ads.PhShimmerBannerAdView;

import contacts.ContactsFragment;

import app.ui.binding.TypoActivityBasicBinding;

public final class ContactPickActivity extends AppCompatActivity {

    public TypoActivityBasicBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.typo_activity_basic, null, false);
        // The id tracks which view is being looked up. It moves to frame_main before the second
        // lookup, so the exception at the bottom names whichever view came back null.
        int id = R.id.banner_view;
        PhShimmerBannerAdView phShimmerBannerAdView = ViewBindings.findChildViewById(inflate, R.id.banner_view);
        if (phShimmerBannerAdView != null) {
            id = R.id.frame_main;
            FrameLayout frameLayout = ViewBindings.findChildViewById(inflate, R.id.frame_main);
            if (frameLayout != null) {
                binding = new TypoActivityBasicBinding(
                        (ConstraintLayout) inflate,
                        phShimmerBannerAdView,
                        frameLayout
                );
                setContentView(binding.getRoot());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                int containerId = binding.content.getId();
                // commitAllowingStateLoss commits even after the activity state has been saved. In
                // that case the fragment swap may be lost if the activity is later restored.
                transaction.replace(
                        containerId,
                        ContactsFragment.newInstance(true)
                ).commitAllowingStateLoss();

                return;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
