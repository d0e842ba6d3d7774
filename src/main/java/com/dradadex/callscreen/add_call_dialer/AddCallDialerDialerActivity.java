/*
 * Shows a screen with four tabs and one fragment container. It starts on the dialer fragment and
 * switches to the recent calls fragment when launched with a view or contact action. onCreate
 * inflates the layout, hides the tab divider and header, puts a DialerFragment into the container
 * and gives each tab a DialerClickListener. onResume then looks at the launching intent and,
 * unless currentScreen is already 2, restyles the tab icons, labels and bar and swaps the
 * container's fragment for the recents one. The binding and currentScreen fields are the state
 * these steps share, and onCreate must run first so that binding is set.
 */
package com.dradadex.callscreen.add_call_dialer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import addcall.DialerClickListener;

import databinding.AddCallDialerBinding;

import recentcalls.RecentCallsFragment;

import dialpad.DialerFragment;

import notifier.MissedCallNotifier;

/**
 * A final activity whose tab bar and fragment container come from AddCallDialerBinding; all of its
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
    public AddCallDialerBinding binding;

    // 1 while the dialer is shown, 2 once the recent calls screen has been opened
    public int currentScreen = 1;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the binding, stores it in the field and shows its root in one step, so the null
        // checks that follow in this method all pass once this line has run.
        setContentView((this.binding = AddCallDialerBinding.inflate(getLayoutInflater())).root);
        AddCallDialerBinding addCallDialerBinding2 = this.binding;
        if (addCallDialerBinding2 != null) {
            // 8 is View.GONE, so the divider and header take no space while the dialer is showing;
            // onResume makes the divider visible again when it switches to recents.
            addCallDialerBinding2.tabDivider.setVisibility(8);
            AddCallDialerBinding addCallDialerBinding3 = this.binding;
            if (addCallDialerBinding3 != null) {
                addCallDialerBinding3.headerLayout.setVisibility(8);
                // replace removes whatever fragment the container already holds.
                // commitAllowingStateLoss lets the commit proceed even after the activity's state
                // has been saved, at the cost that the change may be missing after a restore.
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                AddCallDialerBinding addCallDialerBinding4 = this.binding;
                if (addCallDialerBinding4 != null) {
                    int containerId = addCallDialerBinding4.fragmentContainer.getId();
                    int companion = DialerFragment.COMPANION;
                    beginTransaction.replace(containerId, new DialerFragment()).commitAllowingStateLoss();
                    AddCallDialerBinding addCallDialerBinding5 = this.binding;
                    if (addCallDialerBinding5 != null) {
                        // All four tabs share one listener class, told apart by the int argument:
                        // firstTab 0, thirdTab 1, fourthTab 2, secondTab 3, so the index does not
                        // follow the order in the tab names.
                        addCallDialerBinding5.firstTab.setOnClickListener(new DialerClickListener(this, 0));
                        AddCallDialerBinding addCallDialerBinding6 = this.binding;
                        if (addCallDialerBinding6 != null) {
                            addCallDialerBinding6.thirdTab.setOnClickListener(new DialerClickListener(this, 1));
                            AddCallDialerBinding addCallDialerBinding7 = this.binding;
                            if (addCallDialerBinding7 != null) {
                                addCallDialerBinding7.fourthTab.setOnClickListener(new DialerClickListener(this, 2));
                                AddCallDialerBinding addCallDialerBinding8 = this.binding;
                                if (addCallDialerBinding8 != null) {
                                    addCallDialerBinding8.secondTab.setOnClickListener(new DialerClickListener(this, 3));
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
        // Switches to recents only when the launching intent's action is VIEW or the phone CONTACT
        // action, the intent carries no data URI, and currentScreen is not yet 2. Example: a VIEW
        // intent with no data passes on the first resume and runs the block; once currentScreen is
        // 2, later resumes with the same intent skip it. A DIAL intent, or any intent with a data
        // URI, leaves the dialer in place.
        if ((Intrinsics.areEqual("android.intent.action.VIEW", intent.getAction()) || (Intrinsics.areEqual("com.android.phone.action.CONTACT", intent.getAction()) && !Intrinsics.areEqual("android.intent.action.DIAL", intent.getAction()))) && intent.getData() == null && this.currentScreen != 2) {
            AddCallDialerBinding addCallDialerBinding = this.binding;
            if (addCallDialerBinding != null) {
                // Each of the four tab icons is set to a fixed drawable resource, whatever it
                // showed before.
                addCallDialerBinding.fourthTabIcon.setImageResource(2131231140);
                AddCallDialerBinding addCallDialerBinding2 = this.binding;
                if (addCallDialerBinding2 != null) {
                    addCallDialerBinding2.secondTabIcon.setImageResource(2131231092);
                    AddCallDialerBinding addCallDialerBinding3 = this.binding;
                    if (addCallDialerBinding3 != null) {
                        addCallDialerBinding3.firstTabIcon.setImageResource(2131231081);
                        AddCallDialerBinding addCallDialerBinding4 = this.binding;
                        if (addCallDialerBinding4 != null) {
                            addCallDialerBinding4.thirdTabIcon.setImageResource(2131231116);
                            AddCallDialerBinding addCallDialerBinding5 = this.binding;
                            if (addCallDialerBinding5 != null) {
                                // The second, third and fourth labels share one color resource,
                                // while the first label gets a different one, so the first tab is
                                // styled apart from the rest.
                                int color = getColor(2131099731);
                                addCallDialerBinding5.secondTabLabel.setTextColor(color);
                                AddCallDialerBinding addCallDialerBinding6 = this.binding;
                                if (addCallDialerBinding6 != null) {
                                    addCallDialerBinding6.fourthTabLabel.setTextColor(getColor(2131099731));
                                    AddCallDialerBinding addCallDialerBinding7 = this.binding;
                                    if (addCallDialerBinding7 != null) {
                                        addCallDialerBinding7.firstTabLabel.setTextColor(getColor(2131099730));
                                        AddCallDialerBinding addCallDialerBinding8 = this.binding;
                                        if (addCallDialerBinding8 != null) {
                                            addCallDialerBinding8.thirdTabLabel.setTextColor(getColor(2131099731));
                                            AddCallDialerBinding addCallDialerBinding9 = this.binding;
                                            if (addCallDialerBinding9 != null) {
                                                // The bar background is recolored, and the divider
                                                // hidden in onCreate is shown again (0 is
                                                // View.VISIBLE).
                                                addCallDialerBinding9.tabBar.setBackgroundColor(getColor(2131099813));
                                                AddCallDialerBinding addCallDialerBinding10 = this.binding;
                                                if (addCallDialerBinding10 != null) {
                                                    addCallDialerBinding10.tabDivider.setVisibility(0);
                                                    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                                                    AddCallDialerBinding addCallDialerBinding11 = this.binding;
                                                    if (addCallDialerBinding11 != null) {
                                                        int containerId = addCallDialerBinding11.fragmentContainer.getId();
                                                        int companion = RecentCallsFragment.COMPANION;
                                                        // The fragment from MissedCallNotifier replaces the
                                                        // dialer in the same container, again allowing state
                                                        // loss. currentScreen becomes 2 only after the
                                                        // commit is queued, and that value is what stops
                                                        // later resumes from repeating the swap.
                                                        beginTransaction.replace(containerId, MissedCallNotifier.createRecentsFragment(false)).commitAllowingStateLoss();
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
