/*
 * Collects the views of the activity_fake_call_screen layout into typed final fields so screen
 * code can show, hide and fill them directly. inflate inflates that layout, optionally adds it to
 * a parent and passes the root to bind. bind looks up thirty views by id in a fixed order, and the
 * first one missing stops it with an exception naming that id. When all are found, bind casts the
 * root to ConstraintLayout and hands the views to the constructor in field order. Nothing in the
 * class changes after construction, so any state lives in the views themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.VideoView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.airbnb.lottie.LottieAnimationView;
import com.dradadex.callscreen.custom_views.shinny_textview.ShinnyTextView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_fake_call_screen.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityFakeCallScreenBinding implements ViewBinding {
    // The object bind received, cast to ConstraintLayout; every other field, when built by bind,
    // is a descendant of it.
    @NonNull
    public final ConstraintLayout rootView;
    // Holds the view with id btnEndCall; callAcceptIC and callRejectIC below hold
    // btnIncomingAccept and btnIncomingDecline.
    @NonNull
    public final AppCompatImageView callEndIC;
    @NonNull
    public final AppCompatImageView callAcceptIC;
    @NonNull
    public final AppCompatImageView callRejectIC;
    // The four Group fields are ConstraintLayout Groups, which apply visibility to every view they
    // reference, so one call shows or hides a whole cluster. bind fills them from groupCallerInfo,
    // groupCallControls, groupIncomingCall and groupSlideToAnswerLayout, in field order.
    @NonNull
    public final Group callerInfoGroup;
    @NonNull
    public final Group activeCallGroup;
    @NonNull
    public final Group incomingCallGroup;
    @NonNull
    public final Group sliderGroup;
    // Holds the view with id imageView_accept_anchor.
    @NonNull
    public final AppCompatImageView sliderIC;
    // Holds imgBackground; the video counterpart, callWallpaperVideoView, holds videoBackground.
    @NonNull
    public final AppCompatImageView callWallpaperImageView;
    // Bound to imgContactPicture and typed as AppCompatImageView, so only image-view behavior is
    // reachable through this field.
    @NonNull
    public final AppCompatImageView profilePictureCIV;
    // bind fills muteIC, keypadIC, speakerIC, addCallIC, holdIC and recordIC from imgControl1
    // through imgControl6 in that order. The position of an id in bind, not its name, decides
    // which field receives it.
    @NonNull
    public final AppCompatImageView muteIC;
    @NonNull
    public final AppCompatImageView keypadIC;
    @NonNull
    public final AppCompatImageView speakerIC;
    @NonNull
    public final AppCompatImageView addCallIC;
    @NonNull
    public final AppCompatImageView holdIC;
    @NonNull
    public final AppCompatImageView recordIC;
    // reminderIC holds the view with id imgDialpadHide and messageIC the one with id
    // imgDialpadDelete.
    @NonNull
    public final AppCompatImageView reminderIC;
    @NonNull
    public final AppCompatImageView messageIC;
    // Lottie views bound to lotte_incoming_accept and lotte_incoming_decline, separate from the
    // image views bound to the btnIncoming ids.
    @NonNull
    public final LottieAnimationView callAcceptLottie;
    @NonNull
    public final LottieAnimationView callRejectLottie;
    // Holds the view with id slide_to_answer_background.
    @NonNull
    public final AppCompatImageView overlayIV;
    // Holds text_slide_to_answer and is typed as ShinnyTextView, so the layout must declare that
    // exact class or a subclass for the assignment in bind to succeed.
    @NonNull
    public final ShinnyTextView slideToAnswerTV;
    @NonNull
    public final MaterialTextView callAcceptTV;
    @NonNull
    public final MaterialTextView callRejectTV;
    @NonNull
    public final MaterialTextView contactNumberTV;
    @NonNull
    public final MaterialTextView callStateTV;
    // Holds txtCallTimer; as an android.widget.Chronometer it counts elapsed time from its base
    // once started, rather than holding text set by the caller.
    @NonNull
    public final Chronometer callTimerChronometer;
    @NonNull
    public final MaterialTextView contactNameTV;
    // Holds the view with id txt_decline, a different view from those with ids btnIncomingDecline
    // and txtBtnDecline.
    @NonNull
    public final MaterialTextView dismissTV;
    @NonNull
    public final VideoView callWallpaperVideoView;

    // Takes the root plus thirty views in field order. Many share the AppCompatImageView type, so
    // swapping two of them in a call still compiles but binds the wrong views. The argument order
    // in bind's constructor call must match this list exactly.
    public ActivityFakeCallScreenBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView callEndIC,
        @NonNull AppCompatImageView callAcceptIC,
        @NonNull AppCompatImageView callRejectIC,
        @NonNull Group callerInfoGroup,
        @NonNull Group activeCallGroup,
        @NonNull Group incomingCallGroup,
        @NonNull Group sliderGroup,
        @NonNull AppCompatImageView sliderIC,
        @NonNull AppCompatImageView callWallpaperImageView,
        @NonNull AppCompatImageView profilePictureCIV,
        @NonNull AppCompatImageView muteIC,
        @NonNull AppCompatImageView keypadIC,
        @NonNull AppCompatImageView speakerIC,
        @NonNull AppCompatImageView addCallIC,
        @NonNull AppCompatImageView holdIC,
        @NonNull AppCompatImageView recordIC,
        @NonNull AppCompatImageView reminderIC,
        @NonNull AppCompatImageView messageIC,
        @NonNull LottieAnimationView callAcceptLottie,
        @NonNull LottieAnimationView callRejectLottie,
        @NonNull AppCompatImageView overlayIV,
        @NonNull ShinnyTextView slideToAnswerTV,
        @NonNull MaterialTextView callAcceptTV,
        @NonNull MaterialTextView callRejectTV,
        @NonNull MaterialTextView contactNumberTV,
        @NonNull MaterialTextView callStateTV,
        @NonNull Chronometer callTimerChronometer,
        @NonNull MaterialTextView contactNameTV,
        @NonNull MaterialTextView dismissTV,
        @NonNull VideoView callWallpaperVideoView
    ) {
        this.rootView = rootView;
        this.callEndIC = callEndIC;
        this.callAcceptIC = callAcceptIC;
        this.callRejectIC = callRejectIC;
        this.callerInfoGroup = callerInfoGroup;
        this.activeCallGroup = activeCallGroup;
        this.incomingCallGroup = incomingCallGroup;
        this.sliderGroup = sliderGroup;
        this.sliderIC = sliderIC;
        this.callWallpaperImageView = callWallpaperImageView;
        this.profilePictureCIV = profilePictureCIV;
        this.muteIC = muteIC;
        this.keypadIC = keypadIC;
        this.speakerIC = speakerIC;
        this.addCallIC = addCallIC;
        this.holdIC = holdIC;
        this.recordIC = recordIC;
        this.reminderIC = reminderIC;
        this.messageIC = messageIC;
        this.callAcceptLottie = callAcceptLottie;
        this.callRejectLottie = callRejectLottie;
        this.overlayIV = overlayIV;
        this.slideToAnswerTV = slideToAnswerTV;
        this.callAcceptTV = callAcceptTV;
        this.callRejectTV = callRejectTV;
        this.contactNumberTV = contactNumberTV;
        this.callStateTV = callStateTV;
        this.callTimerChronometer = callTimerChronometer;
        this.contactNameTV = contactNameTV;
        this.dismissTV = dismissTV;
        this.callWallpaperVideoView = callWallpaperVideoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // Passes no parent, so the root's XML layout parameters are not resolved against a container,
    // and nothing is attached.
    @NonNull
    public static ActivityFakeCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFakeCallScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for building the root's layout parameters. Attach stays false
        // so inflate returns the layout root rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_fake_call_screen, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException. The root is added before bind runs, so a missing view still leaves
        // it inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityFakeCallScreenBinding bind(@NonNull View rootView) {
        // The 0 is never read: each break below follows an assignment to id.
        int id = 0;
        missingId: {
            // Lookups run in the order written. For example, a layout lacking both imgControl3 and
            // txtCallTimer reports imgControl3, because the block breaks at the first null and
            // never reaches the later id.
            id = R.id.btnEndCall;
            AppCompatImageView callEndIC = ViewBindings.findChildViewById(rootView, id);
            if (callEndIC == null) {
                break missingId;
            }
            id = R.id.btnIncomingAccept;
            AppCompatImageView callAcceptIC = ViewBindings.findChildViewById(rootView, id);
            if (callAcceptIC == null) {
                break missingId;
            }
            id = R.id.btnIncomingDecline;
            AppCompatImageView callRejectIC = ViewBindings.findChildViewById(rootView, id);
            if (callRejectIC == null) {
                break missingId;
            }
            // The result type is taken from the variable, so a view with this id that is not a
            // Group makes the assignment throw ClassCastException rather than reach the
            // missing-view message.
            id = R.id.groupCallerInfo;
            Group callerInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (callerInfoGroup == null) {
                break missingId;
            }
            id = R.id.groupCallControls;
            Group activeCallGroup = ViewBindings.findChildViewById(rootView, id);
            if (activeCallGroup == null) {
                break missingId;
            }
            id = R.id.groupIncomingCall;
            Group incomingCallGroup = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallGroup == null) {
                break missingId;
            }
            id = R.id.groupSlideToAnswerLayout;
            Group sliderGroup = ViewBindings.findChildViewById(rootView, id);
            if (sliderGroup == null) {
                break missingId;
            }
            id = R.id.imageView_accept_anchor;
            AppCompatImageView sliderIC = ViewBindings.findChildViewById(rootView, id);
            if (sliderIC == null) {
                break missingId;
            }
            id = R.id.imgBackground;
            AppCompatImageView callWallpaperImageView = ViewBindings.findChildViewById(rootView, id);
            if (callWallpaperImageView == null) {
                break missingId;
            }
            id = R.id.imgContactPicture;
            AppCompatImageView profilePictureCIV = ViewBindings.findChildViewById(rootView, id);
            if (profilePictureCIV == null) {
                break missingId;
            }
            id = R.id.imgControl1;
            AppCompatImageView muteIC = ViewBindings.findChildViewById(rootView, id);
            if (muteIC == null) {
                break missingId;
            }
            id = R.id.imgControl2;
            AppCompatImageView keypadIC = ViewBindings.findChildViewById(rootView, id);
            if (keypadIC == null) {
                break missingId;
            }
            id = R.id.imgControl3;
            AppCompatImageView speakerIC = ViewBindings.findChildViewById(rootView, id);
            if (speakerIC == null) {
                break missingId;
            }
            id = R.id.imgControl4;
            AppCompatImageView addCallIC = ViewBindings.findChildViewById(rootView, id);
            if (addCallIC == null) {
                break missingId;
            }
            id = R.id.imgControl5;
            AppCompatImageView holdIC = ViewBindings.findChildViewById(rootView, id);
            if (holdIC == null) {
                break missingId;
            }
            id = R.id.imgControl6;
            AppCompatImageView recordIC = ViewBindings.findChildViewById(rootView, id);
            if (recordIC == null) {
                break missingId;
            }
            id = R.id.imgDialpadHide;
            AppCompatImageView reminderIC = ViewBindings.findChildViewById(rootView, id);
            if (reminderIC == null) {
                break missingId;
            }
            id = R.id.imgDialpadDelete;
            AppCompatImageView messageIC = ViewBindings.findChildViewById(rootView, id);
            if (messageIC == null) {
                break missingId;
            }
            id = R.id.lotte_incoming_accept;
            LottieAnimationView callAcceptLottie = ViewBindings.findChildViewById(rootView, id);
            if (callAcceptLottie == null) {
                break missingId;
            }
            id = R.id.lotte_incoming_decline;
            LottieAnimationView callRejectLottie = ViewBindings.findChildViewById(rootView, id);
            if (callRejectLottie == null) {
                break missingId;
            }
            id = R.id.slide_to_answer_background;
            AppCompatImageView overlayIV = ViewBindings.findChildViewById(rootView, id);
            if (overlayIV == null) {
                break missingId;
            }
            id = R.id.text_slide_to_answer;
            ShinnyTextView slideToAnswerTV = ViewBindings.findChildViewById(rootView, id);
            if (slideToAnswerTV == null) {
                break missingId;
            }
            id = R.id.txtBtnAccept;
            MaterialTextView callAcceptTV = ViewBindings.findChildViewById(rootView, id);
            if (callAcceptTV == null) {
                break missingId;
            }
            id = R.id.txtBtnDecline;
            MaterialTextView callRejectTV = ViewBindings.findChildViewById(rootView, id);
            if (callRejectTV == null) {
                break missingId;
            }
            id = R.id.txtCallNumber;
            MaterialTextView contactNumberTV = ViewBindings.findChildViewById(rootView, id);
            if (contactNumberTV == null) {
                break missingId;
            }
            id = R.id.txtCallState;
            MaterialTextView callStateTV = ViewBindings.findChildViewById(rootView, id);
            if (callStateTV == null) {
                break missingId;
            }
            id = R.id.txtCallTimer;
            // Here a view with id txtCallTimer must be a Chronometer; any other class fails with
            // ClassCastException at the assignment.
            Chronometer callTimerChronometer = ViewBindings.findChildViewById(rootView, id);
            if (callTimerChronometer == null) {
                break missingId;
            }
            id = R.id.txtCallerName;
            MaterialTextView contactNameTV = ViewBindings.findChildViewById(rootView, id);
            if (contactNameTV == null) {
                break missingId;
            }
            id = R.id.txt_decline;
            MaterialTextView dismissTV = ViewBindings.findChildViewById(rootView, id);
            if (dismissTV == null) {
                break missingId;
            }
            id = R.id.videoBackground;
            VideoView callWallpaperVideoView = ViewBindings.findChildViewById(rootView, id);
            if (callWallpaperVideoView == null) {
                break missingId;
            }
            // Reached only when all thirty lookups returned non-null. The root cast throws
            // ClassCastException if the view passed in is not a ConstraintLayout.
            return new ActivityFakeCallScreenBinding((ConstraintLayout) rootView, callEndIC, callAcceptIC, callRejectIC, callerInfoGroup, activeCallGroup, incomingCallGroup, sliderGroup, sliderIC, callWallpaperImageView, profilePictureCIV, muteIC, keypadIC, speakerIC, addCallIC, holdIC, recordIC, reminderIC, messageIC, callAcceptLottie, callRejectLottie, overlayIV, slideToAnswerTV, callAcceptTV, callRejectTV, contactNumberTV, callStateTV, callTimerChronometer, contactNameTV, dismissTV, callWallpaperVideoView);
        }
        // id still holds the value from the failing lookup, and getResourceName turns it into the
        // package:type/entry form used in the message.
        String missingName = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so callers get no compile-time prompt
        // to handle a layout that lacks a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
