/*
 * Lists saved quick responses and lets the user add or edit them in a dialog. onCreate binds the
 * layout by looking up each view, wires the back, add and toolbar-offset handlers, then observes
 * the DAO's LiveData so that table changes reach the list. Adding and editing share
 * showQuickResponseDialog: a null entity means add and a non-null one means edit, and tapping a
 * list item goes through onQuickResponseClick into the edit path. binding must be set before
 * getBinding() is used, and onCreate sets it before any handler can fire.
 */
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
import com.dradadex.callscreen.R;

public final class QuickResponseActivity extends BaseOnBackPressActivity implements QuickResponseAdapter.Listener {

    /**
     * Null until onCreate finishes its view lookups; getBinding() returns it as it is.
     */
    public ActivityQuickResponseBinding binding;
    /**
     * Null when the database client or database is unavailable, and then no list is observed.
     */
    public QuickResponseDao quickResponseDao;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, so it becomes the content view as it is once every lookup
        // succeeds.
        View inflate = getLayoutInflater().inflate(R.layout.activity_quick_response, null, false);
        // i always holds the ID being looked up. The exception at the end then names the first
        // missing view; for example, a missing app bar leaves i at R.id.appBar and that resource
        // name is reported.
        int i = R.id.adView;
        // Each lookup is nested inside the previous null check, so the binding is built only when
        // all eleven child views exist.
        PhShimmerBannerAdView bannerAdView = (PhShimmerBannerAdView) ViewBindings.findChildViewById(inflate, R.id.adView);
        if (bannerAdView != null) {
            i = R.id.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appBar);
            if (appBarLayout != null) {
                i = R.id.backLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.backLayout);
                if (relativeLayout != null) {
                    i = R.id.collapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, R.id.collapsingToolbar);
                    if (collapsingToolbarLayout != null) {
                        i = R.id.imageBack;
                        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imageBack);
                        if (imageView != null) {
                            i = R.id.recyclerQuickResponse;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerQuickResponse);
                            if (recyclerView != null) {
                                i = R.id.txtAdd;
                                MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtAdd);
                                if (textView != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                    if (toolbar != null) {
                                        i = R.id.toolbarBigTitle;
                                        MaterialTextView textView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.toolbarBigTitle);
                                        if (textView2 != null) {
                                            i = R.id.toolbarTitle;
                                            MaterialTextView textView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.toolbarTitle);
                                            if (textView3 != null) {
                                                i = R.id.viewLine;
                                                View view = ViewBindings.findChildViewById(inflate, R.id.viewLine);
                                                if (view != null) {
                                                    // The root is cast to RelativeLayout, so the
                                                    // layout's root element must be one.
                                                    binding = new ActivityQuickResponseBinding((RelativeLayout) inflate, bannerAdView, appBarLayout, relativeLayout, collapsingToolbarLayout,
                                                            imageView, recyclerView, textView, toolbar, textView2, textView3, view);
                                                    setContentView(getBinding().getRoot());
                                                    // Back closes the screen through the base class's
                                                    // finishWithAd() rather than a plain finish().
                                                    getBinding().backLayout.setOnClickListener(v -> finishWithAd());
                                                    // Passing a null entity puts the dialog into add
                                                    // mode.
                                                    getBinding().addText.setOnClickListener(v -> showQuickResponseDialog(null));
                                                    getBinding().appBarLayout.addOnOffsetChangedListener(new ToolbarOffsetListener(this));
                                                    // Orientation 1 is vertical, so a divider is drawn
                                                    // between list rows.
                                                    getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
                                                    getBinding().recyclerView.setItemAnimator(new DefaultItemAnimator());
                                                    // Each step here may yield null; any null leaves
                                                    // quickResponseDao null and skips observing, so the
                                                    // list stays empty.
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
                                                            // Observing with this activity as the owner ties
                                                            // delivery to its lifecycle, so updates stop once it
                                                            // is destroyed.
                                                            allQuickResponses.observe(this, new QuickResponseListCallback(this));
                                                        }
                                                    }
                                                    // Returning here is the only way past the exception
                                                    // below.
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
        // Throwing stops onCreate instead of leaving binding null for the handlers to trip over
        // later.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Builds the add/edit dialog from dialog_quick_response with the same one-view-at-a-time
     * lookup, and throws if any of its four views is missing. For example, null gives the title
     * add_quick_response, the button text add and an empty field, while an entity gives
     * edit_quick_response, update and its getMessageText() prefilled.
     */
    public final void showQuickResponseDialog(QuickResponseEntity quickResponseEntity) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_quick_response, null, false);
        int i = R.id.btnAddResponse;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnAddResponse);
        if (materialButton != null) {
            i = R.id.btnCancel;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
            if (materialButton2 != null) {
                i = R.id.edtMessage;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.edtMessage);
                if (textInputEditText != null) {
                    i = R.id.textInputMessage;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.textInputMessage);
                    if (textInputLayout != null) {
                        // The root is cast to ConstraintLayout, so that must be the dialog
                        // layout's root element.
                        DialogQuickResponseBinding dialogBinding = new DialogQuickResponseBinding((ConstraintLayout) inflate, materialButton, materialButton2, textInputEditText, textInputLayout);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme);
                        builder.setTitle(quickResponseEntity == null ? getString(R.string.add_quick_response) : getString(R.string.edit_quick_response));
                        // Not cancelable, so Back or a tap outside the dialog does not close it.
                        builder.setCancelable(false);
                        final AlertDialog create = builder.create();
                        materialButton.setText(quickResponseEntity == null ? getString(R.string.add) : getString(R.string.update));
                        textInputEditText.setText(quickResponseEntity == null ? null : quickResponseEntity.getMessageText());
                        // The save handler receives the dialog's views, this activity, the entity
                        // (null when adding) and the dialog itself.
                        materialButton.setOnClickListener(new SaveResponseClickListener(dialogBinding, this, quickResponseEntity, create));
                        materialButton2.setOnClickListener(v -> {
                            // cancel() also fires the cancel listener attached below.
                            create.cancel();
                            create.dismiss();
                        });
                        // The content view is set before show(), so it is in place when the dialog
                        // window is created.
                        create.setView(dialogBinding.getRoot());
                        // Skips showing while the activity is finishing, because a dialog cannot
                        // attach to a window that is being torn down.
                        if (!isFinishing()) {
                            create.show();
                        }
                        // Attached after show(), but still before any tap on Cancel can occur.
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
        // A fresh adapter replaces the old one on each call, so the whole list is rebuilt on every
        // change.
        getBinding().recyclerView.setAdapter(new QuickResponseAdapter(quickResponses, this));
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
