/*
 * Shows a screen with four tabs and one fragment container. It starts on the dialer fragment and
 * switches to the contacts fragment when launched with a view or contact action. onCreate
 * inflates the layout, hides the tab divider and header, puts a DialerFragment into the container
 * and gives each tab the listener branch that switches to it. onResume then looks at the launching intent and,
 * unless currentScreen is already 2, restyles the tab icons, labels and bar and swaps the
 * container's fragment for the contacts one. The binding and currentScreen fields are the state
 * these steps share, and onCreate must run first so that binding is set.
 */
package com.dradadex.callscreen.add_call_dialer;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import app.callscreen.listeners.OptionClickListener;
import app.dialer.sheets.KeypadFragment;
import app.ui.binding.DialerBinding;
import app.ui.listeners.MultiActionClickListener;

import clickhandlers.ScreenActionClickListener;
import clickhandlers.ScreenNavClickListener;

import contacts.ContactsFragment;
import com.dradadex.callscreen.R;

/**
 * A final activity whose tab bar and fragment container come from DialerBinding; all of its
 * changeable state lives in the two public fields below.
 */
public final class AddCallDialerDialerActivity extends AppCompatActivity {
    // Left in place of the companion object
    public static final int COMPANION;

    static {
        COMPANION = 0;
    }

    /**
     * Set in onCreate and checked again before every use. A read that finds it null throws
     * Kotlin's UninitializedPropertyAccessException naming "binding", so touching it before
     * onCreate fails with that message.
     */
    public DialerBinding binding;

    // 1 while the dialer is shown, 2 once the contacts screen has been opened (3 recent, 4 favourite)
    public int currentScreen = 1;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the binding, stores it in the field and shows its root in one step, so the null
        // checks that follow in this method all pass once this line has run.
        setContentView((this.binding = DialerBinding.inflate(getLayoutInflater())).getRoot());
        DialerBinding addCallDialerBinding2 = this.binding;
        if (addCallDialerBinding2 != null) {
            // 8 is View.GONE, so the divider and header take no space while the dialer is showing;
            // onResume makes the divider visible again when it switches to contacts.
            addCallDialerBinding2.settingTab.setVisibility(View.GONE);
            DialerBinding addCallDialerBinding3 = this.binding;
            if (addCallDialerBinding3 != null) {
                addCallDialerBinding3.settingsGroup.setVisibility(View.GONE);
                // replace removes whatever fragment the container already holds.
                // commitAllowingStateLoss lets the commit proceed even after the activity's state
                // has been saved, at the cost that the change may be missing after a restore.
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                DialerBinding addCallDialerBinding4 = this.binding;
                if (addCallDialerBinding4 != null) {
                    int containerId = addCallDialerBinding4.containerLayout.getId();
                    beginTransaction.replace(containerId, new KeypadFragment()).commitAllowingStateLoss();
                    DialerBinding addCallDialerBinding5 = this.binding;
                    if (addCallDialerBinding5 != null) {
                        // Each tab gets the listener branch that switches to it: contacts,
                        // keypad, recent and favourite.
                        addCallDialerBinding5.contactsTab.setOnClickListener(new OptionClickListener(this, 2));
                        DialerBinding addCallDialerBinding6 = this.binding;
                        if (addCallDialerBinding6 != null) {
                            addCallDialerBinding6.keypadTab.setOnClickListener(new ScreenActionClickListener(this, 1));
                            DialerBinding addCallDialerBinding7 = this.binding;
                            if (addCallDialerBinding7 != null) {
                                addCallDialerBinding7.recentTab.setOnClickListener(new MultiActionClickListener(this, 3));
                                DialerBinding addCallDialerBinding8 = this.binding;
                                if (addCallDialerBinding8 != null) {
                                    addCallDialerBinding8.favouriteTab.setOnClickListener(new ScreenNavClickListener(this, 1));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // Switches to contacts only when the launching intent's action is VIEW or the phone CONTACT
        // action, the intent carries no data URI, and currentScreen is not yet 2. Example: a VIEW
        // intent with no data passes on the first resume and runs the block; once currentScreen is
        // 2, later resumes with the same intent skip it. A DIAL intent, or any intent with a data
        // URI, leaves the dialer in place.
        if ((Intrinsics.areEqual("android.intent.action.VIEW", intent.getAction()) || (Intrinsics.areEqual("com.android.phone.action.CONTACT", intent.getAction()) && !Intrinsics.areEqual("android.intent.action.DIAL", intent.getAction()))) && intent.getData() == null && this.currentScreen != 2) {
            DialerBinding addCallDialerBinding = this.binding;
            if (addCallDialerBinding != null) {
                // Each of the four tab icons is set to a fixed drawable resource, whatever it
                // showed before.
                addCallDialerBinding.recentImage.setImageResource(R.drawable.ic_recent_unselected);
                DialerBinding addCallDialerBinding2 = this.binding;
                if (addCallDialerBinding2 != null) {
                    addCallDialerBinding2.favouriteImage.setImageResource(R.drawable.ic_favourite_unselected);
                    DialerBinding addCallDialerBinding3 = this.binding;
                    if (addCallDialerBinding3 != null) {
                        addCallDialerBinding3.contactImage.setImageResource(R.drawable.ic_contact_selected);
                        DialerBinding addCallDialerBinding4 = this.binding;
                        if (addCallDialerBinding4 != null) {
                            addCallDialerBinding4.keypadImage.setImageResource(R.drawable.ic_keypad_unselected);
                            DialerBinding addCallDialerBinding5 = this.binding;
                            if (addCallDialerBinding5 != null) {
                                // The second, third and fourth labels share one color resource,
                                // while the first label gets a different one, so the first tab is
                                // styled apart from the rest.
                                int color = getColor(R.color.bottom_view_unselected_color);
                                addCallDialerBinding5.favouriteText.setTextColor(color);
                                DialerBinding addCallDialerBinding6 = this.binding;
                                if (addCallDialerBinding6 != null) {
                                    addCallDialerBinding6.recentText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                                    DialerBinding addCallDialerBinding7 = this.binding;
                                    if (addCallDialerBinding7 != null) {
                                        addCallDialerBinding7.contactText.setTextColor(getColor(R.color.bottom_view_selected_color));
                                        DialerBinding addCallDialerBinding8 = this.binding;
                                        if (addCallDialerBinding8 != null) {
                                            addCallDialerBinding8.keypadText.setTextColor(getColor(R.color.bottom_view_unselected_color));
                                            DialerBinding addCallDialerBinding9 = this.binding;
                                            if (addCallDialerBinding9 != null) {
                                                // The bar background is recolored, and the divider
                                                // hidden in onCreate is shown again (0 is
                                                // View.VISIBLE).
                                                addCallDialerBinding9.mainFooter.setBackgroundColor(getColor(R.color.dialer_unselected_navigation_color));
                                                DialerBinding addCallDialerBinding10 = this.binding;
                                                if (addCallDialerBinding10 != null) {
                                                    addCallDialerBinding10.settingTab.setVisibility(View.VISIBLE);
                                                    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                                                    DialerBinding addCallDialerBinding11 = this.binding;
                                                    if (addCallDialerBinding11 != null) {
                                                        int containerId = addCallDialerBinding11.containerLayout.getId();
                                                        // The contact list (not in pick mode) replaces the
                                                        // dialer in the same container, again allowing state
                                                        // loss. currentScreen becomes 2 only after the
                                                        // commit is queued, and that value is what stops
                                                        // later resumes from repeating the swap.
                                                        beginTransaction.replace(containerId, ContactsFragment.newInstance(false)).commitAllowingStateLoss();
                                                        this.currentScreen = 2;
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
