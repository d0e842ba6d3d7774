/*
 * Lets the user set the name, number and photo shown for a simulated incoming call, starting from
 * values stored in Preferences and the image file named by FunctionHelper.getFakeCallerImage.
 * onCreate checks that every required child view exists, builds the binding, hands this activity
 * to several listener objects and fills the fields. onActivityResult handles three returns:
 * request 0 passes the picked image to UCrop under request 69, request 69 saves the cropped bitmap
 * to the caller image file, and request 12345 fills the name, number and photo from the contact
 * chosen in ContactPickActivity. Each branch that changes the picture also sets
 * fakeCallImageSelected and the delete button's visibility together.
 */
package com.dradadex.callscreen.fake_call_caller_info;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.dradadex.callscreen.utils.FunctionHelper;
import com.dradadex.callscreen.utils.Preferences;
import com.yalantis.ucrop.UCrop;
import com.telriro.ads.PhShimmerBannerAdView;

import app.click.ActionClickListener;
import app.click.ButtonClickListener;
import app.click.ScrollVisibilityListener;
import app.click.ToggleClickListener;
import app.ui.binding.ActivityFakeCallCallerInfoBinding;
import com.dradadex.callscreen.contect_picker.ContactPickActivity;
import ui.listeners.ClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import com.dradadex.callscreen.R;


public final class FakeCallCallerInfoActivity extends AppCompatActivity {
    /**
     * Assigned only after every required view is found in onCreate, so it stays null if inflation
     * is missing any of them and the activity never gets this far.
     */
    public ActivityFakeCallCallerInfoBinding binding;
    /**
     * True while the picture comes from the stored caller image file, false while the default
     * unknown-contact drawable is shown; each assignment is paired with showing or hiding
     * deleteImageButton.
     */
    public boolean fakeCallImageSelected;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the same view is later cast and passed to setContentView as
        // the content root.
        View rootView = getLayoutInflater().inflate(R.layout.activity_fake_call_caller_info, null, false);
        // Holds the id of the most recent lookup, so after a break the exception below can name
        // the view that was missing.
        int id;
        // Every required child view must exist; otherwise report the first missing id.
        missingView:
        {
            // The ad view, the three cards, the collapsing toolbar, the back image, the labels and
            // the import text are only checked for presence and are not passed to the binding.
            id = R.id.adView;
            if ((PhShimmerBannerAdView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingView;
            }
            id = R.id.backLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingView;
            }
            id = R.id.btnDeletePhoto;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingView;
            }
            id = R.id.btnSave;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (materialTextView == null) {
                break missingView;
            }
            id = R.id.cardCallerName;
            if ((MaterialCardView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.cardCallerNumber;
            if ((MaterialCardView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.cardContacts;
            if ((MaterialCardView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.cardPhoto;
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingView;
            }
            id = R.id.collapsingToolbar;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.editCallerName;
            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingView;
            }
            id = R.id.editCallerNumber;
            AppCompatEditText editText2 = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingView;
            }
            id = R.id.imageBack;
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.imgCallerPhoto;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingView;
            }
            id = R.id.imgEditPhoto;
            AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingView;
            }
            id = R.id.labelCallerName;
            if ((MaterialTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.labelCallerNumber;
            if ((MaterialTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.labelContacts;
            if ((MaterialTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.layoutContacts;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingView;
            }
            id = R.id.layoutCallerFields;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingView;
            }
            id = R.id.layoutPhoto;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingView;
            }
            id = R.id.textImportContact;
            if ((MaterialTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingView;
            }
            id = R.id.toolbarBigTitle;
            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (materialTextView2 == null) {
                break missingView;
            }
            id = R.id.toolbarTitle;
            MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (materialTextView3 == null) {
                break missingView;
            }
            id = R.id.viewLine;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingView;
            }
            // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout root = (RelativeLayout) rootView;
            // Arguments are positional, and several share a type (two edit texts, three
            // MaterialTextViews, two image views), so a swapped argument would still compile but
            // bind the wrong view.
            binding = new ActivityFakeCallCallerInfoBinding(root, appBarLayout, relativeLayout, materialButton,
                    materialTextView, cardView, editText, editText2, imageView, imageView2, relativeLayout2,
                    linearLayout, linearLayout2, toolbar, materialTextView2, materialTextView3, view);
            setContentView(root);
            binding.backLayout.setOnClickListener(new ButtonClickListener(this, 0));
            binding.appBarLayout.addOnOffsetChangedListener(new ScrollVisibilityListener(this, 0));
            binding.addImageView.setOnClickListener(new ui.listeners.ActionClickListener(this, 1));
            Preferences preferences = Preferences.INSTANCE;
            // The stored flag decides whether the saved file or the default drawable is shown, and
            // sets the delete button and fakeCallImageSelected to match.
            if (preferences.isFakeCallImageSelected(getApplicationContext())) {
                binding.deleteImageButton.setVisibility(View.VISIBLE);
                fakeCallImageSelected = true;
                // centerCrop fills the view before circleCrop clips it to a circle, and disk
                // caching is turned off for this load.
                Glide.with(getApplicationContext()).load(FunctionHelper.INSTANCE.getFakeCallerImage(getApplicationContext())).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().into(binding.callerImageView);
            } else {
                binding.deleteImageButton.setVisibility(View.GONE);
                fakeCallImageSelected = false;
                Glide.with(getApplicationContext()).load(R.drawable.ic_contact_unknown).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().into(binding.callerImageView);
            }
            binding.editImageView.setOnClickListener(new ActionClickListener(this, 0));
            binding.deleteImageButton.setOnClickListener(new ToggleClickListener(this, 0));
            binding.nameInput.setText(String.valueOf(preferences.getFakeCallerName(getApplicationContext())));
            binding.numberInput.setText(String.valueOf(preferences.getFakeCallerNumber(getApplicationContext())));
            // The request code 12345 must match the contact branch in onActivityResult, which
            // reads the "lookupkey" extra from the returned intent.
            binding.contactsLayout.setOnClickListener(v -> startActivityForResult(new Intent(this, ContactPickActivity.class), 12345));
            binding.saveButton.setOnClickListener(new ClickListener(this, 1));
            return;
        }
        // Reached only through a break above; getResourceName turns the last id tried into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored for every request
        // code.
        if (resultCode == -1) {
            // Request 0 is handled in the final else branch, request 69 in the middle else branch,
            // and 12345 here; any other code does nothing.
            if (requestCode != 0) {
                if (requestCode != 69) {
                    if (requestCode == 12345) {
                        // 0 is PackageManager.PERMISSION_GRANTED; without the permission only a
                        // request is made, and this returned contact is not read.
                        if (checkSelfPermission("android.permission.READ_CONTACTS") == 0) {
                            String lookupKey = intent != null ? intent.getStringExtra("lookupkey") : null;
                            // The lookup URI selects the one contact picked; passing null for
                            // projection returns all of its columns.
                            Cursor contactCursor = getContentResolver().query(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey), null, null, null, null);
                            if (contactCursor != null && contactCursor.moveToFirst()) {
                                String name = null;
                                String photoUri = null;
                                String number = null;
                                try {
                                    // If a column is absent getColumnIndex gives -1 and the
                                    // getString call throws; the catch below then keeps any values
                                    // already read.
                                    name = contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                                    photoUri = contactCursor.getString(contactCursor.getColumnIndex("photo_uri"));
                                    // Phone rows are matched by the same lookup key, so a contact
                                    // with several numbers yields several rows.
                                    Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "lookup= ?", new String[]{lookupKey}, null);
                                    if (phoneCursor != null && phoneCursor.moveToFirst()) {
                                        // The first row's number is the default; for example, with
                                        // three numbers where only the second is super-primary,
                                        // the loop replaces it with the second, and with none
                                        // marked the first stays.
                                        number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                        // Prefer the contact's super-primary number when there is one.
                                        do {
                                            if (phoneCursor.getInt(phoneCursor.getColumnIndex("is_super_primary")) == 1) {
                                                number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                                break;
                                            }
                                        } while (phoneCursor.moveToNext());
                                    }
                                    if (phoneCursor != null) {
                                        phoneCursor.close();
                                    }
                                    contactCursor.close();
                                } catch (Exception e) {
                                    // Keep whatever was read before the failure.
                                }
                                // Starts true and is cleared in each branch that falls back to the
                                // default drawable.
                                boolean imageSelected = true;
                                // A contact with no photo or an empty photo URI gets the default
                                // drawable and a hidden delete button.
                                if (photoUri == null || photoUri.length() == 0) {
                                    binding.deleteImageButton.setVisibility(View.GONE);
                                    Glide.with(getApplicationContext()).load(R.drawable.ic_contact_unknown).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().into(binding.callerImageView);
                                    imageSelected = false;
                                } else {
                                    try {
                                        Context application = getApplication();
                                        // Decodes the contact's photo through the content
                                        // resolver; a read failure lands in the catch, which
                                        // reverts to the default drawable.
                                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(application != null ? application.getContentResolver() : null, Uri.parse(photoUri));
                                        // Opening the stream truncates the caller image file, the
                                        // same file onCreate loads when the stored flag is set, so
                                        // the previous picture is replaced.
                                        FileOutputStream fileOutputStream = new FileOutputStream(FunctionHelper.INSTANCE.getFakeCallerImage(getApplicationContext()));
                                        if (bitmap != null) {
                                            // Written as JPEG at quality 50; if decoding yields
                                            // null, nothing is written and the file stays empty
                                            // after being truncated.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                                        }
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                        Glide.with(getApplicationContext()).load(FunctionHelper.INSTANCE.getFakeCallerImage(getApplicationContext())).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().into(binding.callerImageView);
                                        binding.deleteImageButton.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        binding.deleteImageButton.setVisibility(View.GONE);
                                        Glide.with(getApplicationContext()).load(R.drawable.ic_contact_unknown).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().into(binding.callerImageView);
                                        imageSelected = false;
                                    }
                                }
                                // Set only after the picture branch has finished, so it matches
                                // the delete button state chosen above.
                                this.fakeCallImageSelected = imageSelected;
                                // name and number remain null if reading failed before they were
                                // assigned, and setText(null) on these edit texts leaves them
                                // empty.
                                binding.nameInput.setText(name);
                                binding.numberInput.setText(number);
                            } else if (contactCursor != null) {
                                contactCursor.close();
                            }
                        } else {
                            requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 0);
                        }
                    }
                } else {
                    // Request 69 is the UCrop result started by the request 0 branch below.
                    try {
                        Bitmap bitmap2;
                        if (intent != null) {
                            Context application = getApplication();
                            // UCrop.getOutput returns the destination Uri given to UCrop.of, the
                            // "cropped" file in the cache directory.
                            bitmap2 = MediaStore.Images.Media.getBitmap(application != null ? application.getContentResolver() : null, UCrop.getOutput(intent));
                        } else {
                            bitmap2 = null;
                        }
                        // Writes to the same caller image file as the contact branch, so the
                        // latest crop or contact photo replaces the one before it.
                        FileOutputStream fileOutputStream2 = new FileOutputStream(FunctionHelper.INSTANCE.getFakeCallerImage(getApplicationContext()));
                        if (bitmap2 != null) {
                            bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream2);
                        }
                        fileOutputStream2.flush();
                        fileOutputStream2.close();
                        Glide.with(getApplicationContext()).load(FunctionHelper.INSTANCE.getFakeCallerImage(getApplicationContext())).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().into(binding.callerImageView);
                        // Set to true even when the intent was null and nothing was compressed
                        // into the file.
                        this.fakeCallImageSelected = true;
                        binding.deleteImageButton.setVisibility(View.VISIBLE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Every crop uses this one cache file, so each new crop overwrites the previous
                // one.
                Uri croppedUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        // A 2:2 ratio is a square crop; its result returns through
                        // onActivityResult with request code 69.
                        UCrop.of(data, croppedUri).withAspectRatio(2.0f, 2.0f).start(this, 69);
                    }
                }
            }
        }
    }
}
