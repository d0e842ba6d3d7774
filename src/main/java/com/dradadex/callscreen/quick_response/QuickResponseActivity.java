package com.dradadex.callscreen.quick_response;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.base.BaseOnBackPressActivity;
import com.dradadex.callscreen.database.AppDatabase;
import com.dradadex.callscreen.database.DatabaseClient;
import com.dradadex.callscreen.database.QuickResponseDao;
import com.dradadex.callscreen.database.QuickResponseEntity;
import com.telriro.ads.PhShimmerBannerAdView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import app.quickresponse.QuickResponseAdapter;

import app.ui.binding.ActivityQuickResponseBinding;
import app.ui.binding.DialogQuickResponseBinding;

import quickresponse.QuickResponseCancelListener;
import quickresponse.QuickResponseListCallback;
import quickresponse.SaveResponseClickListener;
import quickresponse.ToolbarOffsetListener;

/**
 * Lists saved quick responses from the database and opens a dialog to add or edit one.
 */
public final class QuickResponseActivity extends BaseOnBackPressActivity implements QuickResponseAdapter.Listener {

    /**
     * Set once in onCreate, and only after every required child view was found.
     */
    public ActivityQuickResponseBinding binding;
    /**
     * Stays null when the database client or database is unavailable, so callers must handle null.
     */
    public QuickResponseDao quickResponseDao;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558456, null, false);
        // i always holds the ID being looked up. The exception at the end then names the first
        // missing view; for example, a missing app bar leaves i at 2131361962 and that resource
        // name is reported.
        int i = 2131361868;
        PhShimmerBannerAdView bannerAdView = (PhShimmerBannerAdView) ViewBindings.findChildViewById(inflate, 2131361868);
        if (bannerAdView != null) {
            i = 2131361962;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, 2131361962);
            if (appBarLayout != null) {
                i = 2131361994;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131361994);
                if (relativeLayout != null) {
                    i = 2131362110;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, 2131362110);
                    if (collapsingToolbarLayout != null) {
                        i = 2131362392;
                        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362392);
                        if (imageView != null) {
                            i = 2131362998;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362998);
                            if (recyclerView != null) {
                                i = 2131363204;
                                MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131363204);
                                if (textView != null) {
                                    i = 2131363289;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131363289);
                                    if (toolbar != null) {
                                        i = 2131363290;
                                        MaterialTextView textView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131363290);
                                        if (textView2 != null) {
                                            i = 2131363291;
                                            MaterialTextView textView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131363291);
                                            if (textView3 != null) {
                                                i = 2131363699;
                                                View view = ViewBindings.findChildViewById(inflate, 2131363699);
                                                if (view != null) {
                                                    // Built only after all eleven lookups succeed.
                                                    // getBinding() returns null before this point.
                                                    binding = new ActivityQuickResponseBinding((RelativeLayout) inflate, bannerAdView, appBarLayout, relativeLayout, collapsingToolbarLayout,
                                                            imageView, recyclerView, textView, toolbar, textView2, textView3, view);
                                                    // The layout is attached before the listeners and
                                                    // decorations are set, so they act on the views now
                                                    // on screen.
                                                    setContentView(getBinding().getRoot());
                                                    ((RelativeLayout) getBinding().backLayout).setOnClickListener(v -> finishWithAd());
                                                    ((MaterialTextView) getBinding().addText).setOnClickListener(v -> showQuickResponseDialog(null));
                                                    ((AppBarLayout) getBinding().appBarLayout).addOnOffsetChangedListener(new ToolbarOffsetListener(this));
                                                    ((RecyclerView) getBinding().recyclerView).addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
                                                    ((RecyclerView) getBinding().recyclerView).setItemAnimator(new DefaultItemAnimator());
                                                    // Each link in this chain may be null. If any is
                                                    // null, no observer is registered and the list stays
                                                    // empty without an error.
                                                    DatabaseClient companion = DatabaseClient.Companion.getInstance(getApplicationContext());
                                                    AppDatabase appDatabase = null;
                                                    if (companion != null) {
                                                        appDatabase = companion.getAppDatabase();
                                                    }
                                                    QuickResponseDao quickResponseDao = appDatabase == null ? null : appDatabase.quickResponseDao();
                                                    this.quickResponseDao = quickResponseDao;
                                                    if (quickResponseDao != null) {
                                                        LiveData allQuickResponses = quickResponseDao.getAllQuickResponses();
                                                        if (allQuickResponses != null) {
                                                            // Observing with the activity as lifecycle owner
                                                            // delivers updates only while it is started and
                                                            // removes the observer when it is destroyed.
                                                            allQuickResponses.observe(this, new QuickResponseListCallback(this));
                                                        }
                                                    }
                                                    // Returning here skips the exception, which is
                                                    // reached only if a lookup fails.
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * A null entity means a new response: the add title, add button text and empty input are used.
     * A non-null entity fills the input with its text for editing.
     */
    public final void showQuickResponseDialog(QuickResponseEntity quickResponseEntity) {
        View inflate = getLayoutInflater().inflate(2131558561, null, false);
        // Same lookup pattern as onCreate: i names the first missing view in the exception.
        int i = 2131361890;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131361890);
        if (materialButton != null) {
            i = 2131362053;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362053);
            if (materialButton2 != null) {
                i = 2131362232;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362232);
                if (textInputEditText != null) {
                    i = 2131363233;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, 2131363233);
                    if (textInputLayout != null) {
                        DialogQuickResponseBinding dialogBinding = new DialogQuickResponseBinding((ConstraintLayout) inflate, materialButton, materialButton2, textInputEditText, textInputLayout);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 2131951618);
                        builder.setTitle(quickResponseEntity == null ? getString(2131886121) : getString(2131886385));
                        // Back and outside touches do not dismiss the dialog, so it closes through
                        // its buttons.
                        builder.setCancelable(false);
                        // The dialog is created before the button listeners because the save and
                        // close listeners need its reference.
                        final AlertDialog create = builder.create();
                        materialButton.setText(quickResponseEntity == null ? getString(2131886114) : getString(2131886994));
                        textInputEditText.setText(quickResponseEntity == null ? null : quickResponseEntity.getMessageText());
                        materialButton.setOnClickListener(new SaveResponseClickListener(dialogBinding, this, quickResponseEntity, create));
                        materialButton2.setOnClickListener(v -> {
                            create.cancel();
                            create.dismiss();
                        });
                        create.setView(dialogBinding.getRoot());
                        // Showing a dialog for an activity that is finishing can fail with a bad
                        // window token, so it is skipped then.
                        if (!isFinishing()) {
                            create.show();
                        }
                        create.setOnCancelListener(new QuickResponseCancelListener());
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Shows the saved responses; called on each change of the table.
     */
    public final void showQuickResponses(List<QuickResponseEntity> quickResponses) {
        ((RecyclerView) getBinding().recyclerView).setAdapter(new QuickResponseAdapter(quickResponses, this));
    }

    /**
     * A tapped response opens the dialog to edit it.
     */
    @Override
    public final void onQuickResponseClick(QuickResponseEntity quickResponse) {
        showQuickResponseDialog(quickResponse);
    }

    public final ActivityQuickResponseBinding getBinding() {
        return binding;
    }
}
