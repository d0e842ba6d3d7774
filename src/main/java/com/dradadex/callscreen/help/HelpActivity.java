/*
 * Builds the help screen, which shows FAQ entries in an expandable list under a segmented control.
 * As in the settings screen, each required view is looked up by ID, and any missing one ends in a
 * NullPointerException that names it. On success, the "helpType" intent extra chooses the FAQ set.
 * A value of 0, or no extra at all, selects segment 0 with the call-screen FAQs. A value of 1
 * selects segment 1 with the payment FAQs. Any other value selects no segment and sets no adapter.
 * The chosen titles and answer arrays are stored in the public fields and handed to a
 * HelpExpandableAdapter. A segment-select listener and an app bar offset listener, both given this
 * activity, are registered last.
 */
package com.dradadex.callscreen.help;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import ui.listeners.ActivityClickListener;

import adapters.HelpExpandableAdapter;

import app.ui.binding.ActivityHelpBinding;

import help.listeners.FaqTabSelectedListener;
import help.listeners.HelpAppBarOffsetListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.dradadex.callscreen.custom_views.no_scroll_expandablelistview.NoScrollExListView;
import com.telriro.ads.PhShimmerBannerAdView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import com.dradadex.callscreen.R;


/**
 * FAQ screen that sits on BaseOnBackPressActivity. All setup happens in onCreate, which leaves
 * sectionTitles and sectionItems holding the FAQ set on display.
 */
public final class HelpActivity extends BaseOnBackPressActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until every required view is found. Each use below re-reads it and null-checks it.
     */
    public ActivityHelpBinding binding;
    /**
     * Starts as an empty array, not null, so it stays empty when helpType is neither 0 nor 1.
     * Otherwise it is replaced by the chosen FAQ title array and passed to the adapter.
     */
    public String[] sectionTitles = {};
    /**
     * Holds one answer array per answer resource, in resource order: four for the call-screen set
     * and five for the payment set. It starts empty and stays empty for unrecognised help types.
     */
    public ArrayList<String[]> sectionItems = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent or attachment, and shown only once setContentView runs.
        View inflate = getLayoutInflater().inflate(R.layout.activity_help, null, false);

        // id is overwritten before every lookup, so after a failure it names the first view that
        // was not found.
        int id = R.id.adView;
        // Returns null when no child has this ID. A view of another type with this ID makes the
        // cast throw.
        PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView)
                ViewBindings.findChildViewById(inflate, id);

        if (phShimmerBannerAdView != null) {

            id = R.id.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, id);

            if (appBarLayout != null) {

                id = R.id.backLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, id);

                if (relativeLayout != null) {

                    id = R.id.collapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)
                            ViewBindings.findChildViewById(inflate, id);

                    if (collapsingToolbarLayout != null) {

                        id = R.id.expandableListView;
                        NoScrollExListView noScrollExListView = (NoScrollExListView)
                                ViewBindings.findChildViewById(inflate, id);

                        if (noScrollExListView != null) {

                            id = R.id.imageBack;
                            AppCompatImageView appCompatImageView = (AppCompatImageView)
                                    ViewBindings.findChildViewById(inflate, id);

                            if (appCompatImageView != null) {

                                id = R.id.nestedScrollView;
                                NestedScrollView scrollView = (NestedScrollView)
                                        ViewBindings.findChildViewById(inflate, id);

                                if (scrollView != null) {

                                    id = R.id.segmentedHelp;
                                    SegmentedControl segmentedControl = (SegmentedControl)
                                            ViewBindings.findChildViewById(inflate, id);

                                    if (segmentedControl != null) {

                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, id);

                                        if (toolbar != null) {

                                            id = R.id.toolbarBigTitle;
                                            MaterialTextView materialTextView = (MaterialTextView)
                                                    ViewBindings.findChildViewById(inflate, id);

                                            if (materialTextView != null) {

                                                id = R.id.toolbarTitle;
                                                MaterialTextView materialTextView1 = (MaterialTextView)
                                                        ViewBindings.findChildViewById(inflate, id);

                                                if (materialTextView1 != null) {

                                                    id = R.id.viewLine;
                                                    View view = ViewBindings.findChildViewById(inflate, id);

                                                    if (view != null) {
                                                        // The layout's root must be a CoordinatorLayout, or
                                                        // this cast throws.
                                                        CoordinatorLayout root = (CoordinatorLayout) inflate;
                                                        // Unlike the settings screen, every found view,
                                                        // including the ad view, is passed into the binding.
                                                        binding = new ActivityHelpBinding(root,
                                                                phShimmerBannerAdView,
                                                                appBarLayout,
                                                                relativeLayout,
                                                                collapsingToolbarLayout,
                                                                noScrollExListView,
                                                                appCompatImageView,
                                                                scrollView,
                                                                segmentedControl,
                                                                toolbar,
                                                                materialTextView,
                                                                materialTextView1,
                                                                view);

                                                        // Puts the root on screen before the list is filled
                                                        // and the listeners are attached.
                                                        setContentView(root);

                                                        ActivityHelpBinding helpBinding = binding;
                                                        if (helpBinding == null) {
                                                            throw null;
                                                        }
                                                        ((RelativeLayout) helpBinding.appbarContent).setOnClickListener(new ActivityClickListener(this, 4));

                                                        // hasExtra tells an absent extra apart from an
                                                        // explicit value. Both an absent extra and a
                                                        // helpType of 0 show the call-screen FAQs.
                                                        if (getIntent().hasExtra("helpType")) {
                                                            // getIntExtra returns the default 0 when the extra
                                                            // is not stored as an int, so such an extra also
                                                            // takes case 0.
                                                            int helpType = getIntent().getIntExtra("helpType", 0);

                                                            // Only help types 0 and 1 fill the list; other values leave it empty
                                                            switch (helpType) {
                                                                // Selects the first segment and loads the
                                                                // call-screen FAQ titles with four answer arrays.
                                                                case 0: {

                                                                    ActivityHelpBinding helpBinding2 = binding;
                                                                    if (helpBinding2 == null) {
                                                                        throw null;
                                                                    }
                                                                    ((SegmentedControl) helpBinding2.segmentedControl).setSelectedSegment(0);
                                                                    // Replaces the empty initial array with the
                                                                    // call-screen title array.
                                                                    sectionTitles =
                                                                            getResources().getStringArray(R.array.callscreen_faqs);
                                                                    // arrayListOf keeps the given order, so index 0
                                                                    // holds answer_1 and index 3 holds answer_4.
                                                                    sectionItems =
                                                                            CollectionsKt.arrayListOf(new String[][]{getResources().getStringArray(R.array.callscreen_faqs_answer_1),
                                                                                    getResources().getStringArray(R.array.callscreen_faqs_answer_2),
                                                                                    getResources().getStringArray(R.array.callscreen_faqs_answer_3),
                                                                                    getResources().getStringArray(R.array.callscreen_faqs_answer_4)});

                                                                    // Built after both fields are assigned, so the
                                                                    // adapter receives the arrays just loaded.
                                                                    HelpExpandableAdapter adapter = new HelpExpandableAdapter(this,
                                                                            sectionTitles,
                                                                            sectionItems);

                                                                    // Reads the field again, then sets the adapter so
                                                                    // the list shows the call-screen entries.
                                                                    helpBinding2 = binding;
                                                                    if (helpBinding2 == null) {
                                                                        throw null;
                                                                    }
                                                                    ((NoScrollExListView) helpBinding2.expandableListView).setAdapter(adapter);

                                                                    break;
                                                                }

                                                                // Selects the second segment and loads the payment
                                                                // FAQ titles with five answer arrays, indices 0
                                                                // through 4.
                                                                case 1: {

                                                                    ActivityHelpBinding helpBinding2 = binding;
                                                                    if (helpBinding2 == null) {
                                                                        throw null;
                                                                    }
                                                                    ((SegmentedControl) helpBinding2.segmentedControl).setSelectedSegment(1);
                                                                    // Swaps in the payment title array.
                                                                    sectionTitles =
                                                                            getResources().getStringArray(R.array.payment_faqs);
                                                                    // Five answer resources, answer_1 through answer_5,
                                                                    // are wrapped in order into a new list.
                                                                    sectionItems =
                                                                            CollectionsKt.arrayListOf(new String[][]{getResources().getStringArray(R.array.payment_faqs_answer_1),
                                                                                    getResources().getStringArray(R.array.payment_faqs_answer_2),
                                                                                    getResources().getStringArray(R.array.payment_faqs_answer_3),
                                                                                    getResources().getStringArray(R.array.payment_faqs_answer_4),
                                                                                    getResources().getStringArray(R.array.payment_faqs_answer_5)});

                                                                    // Receives the payment title and answer arrays just
                                                                    // assigned to the fields.
                                                                    HelpExpandableAdapter adapter = new HelpExpandableAdapter(this,
                                                                            sectionTitles,
                                                                            sectionItems);

                                                                    // Reads the field again, then sets the adapter so
                                                                    // the list shows the payment entries.
                                                                    helpBinding2 = binding;
                                                                    if (helpBinding2 == null) {
                                                                        throw null;
                                                                    }
                                                                    ((NoScrollExListView) helpBinding2.expandableListView).setAdapter(adapter);

                                                                    break;
                                                                }

                                                                // For any other value, such as 2, no segment is
                                                                // selected and no adapter is set, so both fields
                                                                // keep their empty initial values.
                                                                default: {
                                                                    break;
                                                                }
                                                            }

                                                        } else {
                                                            // No helpType extra: the steps match case 0, so the
                                                            // call-screen FAQs are shown on segment 0.
                                                            ActivityHelpBinding helpBinding2 = binding;
                                                            if (helpBinding2 == null) {
                                                                throw null;
                                                            }

                                                            ((SegmentedControl) helpBinding2.segmentedControl).setSelectedSegment(0);

                                                            // Same call-screen title array that case 0 loads.
                                                            sectionTitles = getResources().getStringArray(R.array.callscreen_faqs);
                                                            // The same four call-screen answer arrays, in the
                                                            // same order as case 0.
                                                            sectionItems = CollectionsKt.arrayListOf(new String[][]{
                                                                    getResources().getStringArray(R.array.callscreen_faqs_answer_1),
                                                                    getResources().getStringArray(R.array.callscreen_faqs_answer_2),
                                                                    getResources().getStringArray(R.array.callscreen_faqs_answer_3),
                                                                    getResources().getStringArray(R.array.callscreen_faqs_answer_4)
                                                            });

                                                            // Adapter over the call-screen data just stored in
                                                            // the fields.
                                                            HelpExpandableAdapter adapter = new HelpExpandableAdapter(this,
                                                                    sectionTitles,
                                                                    sectionItems);

                                                            // Reads the field again and checks it before setting
                                                            // the adapter.
                                                            helpBinding2 = binding;
                                                            if (helpBinding2 == null) {
                                                                throw null;
                                                            }
                                                            ((NoScrollExListView) helpBinding2.expandableListView).setAdapter(adapter);
                                                        }

                                                        // Registered only after the initial
                                                        // setSelectedSegment call, so that call came before
                                                        // this listener existed. The listener is given the
                                                        // activity itself.
                                                        helpBinding = binding;
                                                        if (helpBinding == null) {
                                                            throw null;
                                                        }
                                                        ((SegmentedControl) helpBinding.segmentedControl).addOnSegmentSelectListener(new FaqTabSelectedListener(this));

                                                        // Like the segment listener, the offset listener is
                                                        // added after the content is in place.
                                                        helpBinding = binding;
                                                        if (helpBinding == null) {
                                                            throw null;
                                                        }
                                                        ((AppBarLayout) helpBinding.appBarLayout).addOnOffsetChangedListener(new HelpAppBarOffsetListener(this));

                                                        // The only normal exit. Every other path ends at the
                                                        // throw below.
                                                        return;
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

        // Reached only when a required child view is missing from the layout
        String missingId = inflate.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName for the ID left in id,
        // for example the one ending in ":id/segmentedHelp" when the segmented control is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
