/*
 * Inflates activity_call_screen and resolves its sixty-one required child views plus the root into
 * typed fields. These include seven constraint groups, six control slots with some icons and
 * labels, twelve key images with an input field and delete button, two Lottie animations, a
 * chronometer, text views, and both an image and a video view under the wallpaper ids. inflate
 * builds the tree and calls bind. bind stops at the first absent id and throws, otherwise it
 * stores every view it found; none is looked up and then dropped.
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
import com.dradadex.callscreen.custom_views.auto_fit_edittext.AutoFitEditText;
import com.dradadex.callscreen.custom_views.shinny_textview.ShinnyTextView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_call_screen.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityCallScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    // The first seven image fields map in order to btnConference, btnEndCall, btnIncomingAccept,
    // btnIncomingDecline, btnIncomingMessage, btnIncomingRemind and btnIncomingMore. answerButton
    // and declineButton are the Accept and Decline ids.
    @NonNull
    public final AppCompatImageView conferenceButton;
    @NonNull
    public final AppCompatImageView endCallButton;
    @NonNull
    public final AppCompatImageView answerButton;
    @NonNull
    public final AppCompatImageView declineButton;
    @NonNull
    public final AppCompatImageView incomingMessageButton;
    @NonNull
    public final AppCompatImageView incomingReminderButton;
    @NonNull
    public final AppCompatImageView incomingMoreButton;
    // The seven Group fields are ConstraintLayout helpers. Setting a Group's visibility applies it
    // to every view the Group references, so one call shows or hides a whole set. A view inside a
    // Group should not have its visibility set on its own, because the Group's value is applied
    // over it when the layout updates.
    @NonNull
    public final Group callerInfoGroup;
    @NonNull
    public final Group callControlsGroup;
    @NonNull
    public final Group holdCallGroup;
    @NonNull
    public final Group waitingCallGroup;
    @NonNull
    public final Group dialpadGroup;
    @NonNull
    public final Group incomingCallGroup;
    // slideButtonGroup maps to groupSlideToAnswerLayout. The field name and the id do not match,
    // so search by id when editing the layout.
    @NonNull
    public final Group slideButtonGroup;
    // simIcon is imgSim, slideThumb is imageView_accept_anchor, wallpaperImage is imgBackground
    // and contactPhoto is imgContactPicture.
    @NonNull
    public final AppCompatImageView simIcon;
    @NonNull
    public final AppCompatImageView slideThumb;
    @NonNull
    public final AppCompatImageView wallpaperImage;
    @NonNull
    public final AppCompatImageView contactPhoto;
    // addCallIcon is imgControlIcon1 while addCallButton is imgControl1. The icon and the slot are
    // separate views, so changing one does not change the other.
    @NonNull
    public final AppCompatImageView addCallIcon;
    @NonNull
    public final AppCompatImageView addCallButton;
    // The six slots map in order: imgControl1 to addCallButton, imgControl2 to
    // addCallSecondaryButton, imgControl3 to muteButton, imgControl4 to dialpadButton, imgControl5
    // to audioRouteButton and imgControl6 to holdButton.
    @NonNull
    public final AppCompatImageView addCallSecondaryButton;
    @NonNull
    public final AppCompatImageView muteButton;
    @NonNull
    public final AppCompatImageView dialpadButton;
    @NonNull
    public final AppCompatImageView audioRouteButton;
    @NonNull
    public final AppCompatImageView holdButton;
    // Separate icon views are bound for slots 1, 3, 5 and 6 only: imgControlIcon1,
    // imgControlIcon3, imgControlIcon5 and imgControlIcon6. Slots 2 and 4 have just their slot
    // view in this binding.
    @NonNull
    public final AppCompatImageView muteIcon;
    @NonNull
    public final AppCompatImageView audioRouteIcon;
    @NonNull
    public final AppCompatImageView holdIcon;
    // dialpadHideButton is imgDialpadHide, and its text is dialpadHideText from txtDialpadHide.
    @NonNull
    public final AppCompatImageView dialpadHideButton;
    // Each key field maps to imgKey with the same suffix, for example dialpadKey7 to imgKey7,
    // dialpadKeyHash to imgKeyHash and dialpadKeyStar to imgKeyStar, giving twelve keys in all.
    @NonNull
    public final AppCompatImageView dialpadKey0;
    @NonNull
    public final AppCompatImageView dialpadKey1;
    @NonNull
    public final AppCompatImageView dialpadKey2;
    @NonNull
    public final AppCompatImageView dialpadKey3;
    @NonNull
    public final AppCompatImageView dialpadKey4;
    @NonNull
    public final AppCompatImageView dialpadKey5;
    @NonNull
    public final AppCompatImageView dialpadKey6;
    @NonNull
    public final AppCompatImageView dialpadKey7;
    @NonNull
    public final AppCompatImageView dialpadKey8;
    @NonNull
    public final AppCompatImageView dialpadKey9;
    @NonNull
    public final AppCompatImageView dialpadKeyHash;
    @NonNull
    public final AppCompatImageView dialpadKeyStar;
    // dialpadDeleteButton is imgDialpadDelete, looked up right after the star key.
    @NonNull
    public final AppCompatImageView dialpadDeleteButton;
    // Each LottieAnimationView plays a Lottie animation. These two map to lotte_incoming_accept
    // and lotte_incoming_decline.
    @NonNull
    public final LottieAnimationView answerAnimation;
    @NonNull
    public final LottieAnimationView declineAnimation;
    // decorImage is slide_to_answer_background and shinnyText is text_slide_to_answer. shinnyText
    // and dialpadInput are typed with the app's own view classes, so the layout must declare
    // exactly those classes under these ids.
    @NonNull
    public final AppCompatImageView decorImage;
    @NonNull
    public final ShinnyTextView shinnyText;
    @NonNull
    public final MaterialTextView answerLabel;
    @NonNull
    public final MaterialTextView declineLabel;
    // simLabel comes from txtCallNumber and callerDetailsText from txt_decline. txt_decline is
    // distinct from txtBtnDecline, which fills declineLabel.
    @NonNull
    public final MaterialTextView simLabel;
    @NonNull
    public final MaterialTextView callStateText;
    // A Chronometer counts from a base time in the SystemClock.elapsedRealtime timebase once it is
    // started. This binding only stores the view and neither sets a base nor starts it.
    @NonNull
    public final Chronometer callTimer;
    @NonNull
    public final MaterialTextView callerNameText;
    @NonNull
    public final MaterialTextView callerDetailsText;
    // Labels are bound for slots 1, 3 and 6 only: txtControl1 to addCallLabel, txtControl3 to
    // muteLabel and txtControl6 to holdLabel.
    @NonNull
    public final MaterialTextView addCallLabel;
    @NonNull
    public final MaterialTextView muteLabel;
    @NonNull
    public final MaterialTextView holdLabel;
    @NonNull
    public final MaterialTextView dialpadHideText;
    // holdCallStateText and holdCallerNameText map to txtHoldCallState and txtHoldCallerName,
    // apart from callStateText and callerNameText above.
    @NonNull
    public final MaterialTextView holdCallStateText;
    @NonNull
    public final MaterialTextView holdCallerNameText;
    @NonNull
    public final AutoFitEditText dialpadInput;
    // videoBackground is bound as a VideoView alongside the imgBackground image. Both are
    // required, so the layout must keep both even when only one of them is visible.
    @NonNull
    public final VideoView wallpaperVideo;

    // There are sixty-one views besides the root, and the argument order follows the lookups in
    // bind. Most are AppCompatImageView or MaterialTextView, so a swapped pair compiles and binds
    // the wrong view without any error.
    public ActivityCallScreenBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView conferenceButton,
        @NonNull AppCompatImageView endCallButton,
        @NonNull AppCompatImageView answerButton,
        @NonNull AppCompatImageView declineButton,
        @NonNull AppCompatImageView incomingMessageButton,
        @NonNull AppCompatImageView incomingReminderButton,
        @NonNull AppCompatImageView incomingMoreButton,
        @NonNull Group callerInfoGroup,
        @NonNull Group callControlsGroup,
        @NonNull Group holdCallGroup,
        @NonNull Group waitingCallGroup,
        @NonNull Group dialpadGroup,
        @NonNull Group incomingCallGroup,
        @NonNull Group slideButtonGroup,
        @NonNull AppCompatImageView simIcon,
        @NonNull AppCompatImageView slideThumb,
        @NonNull AppCompatImageView wallpaperImage,
        @NonNull AppCompatImageView contactPhoto,
        @NonNull AppCompatImageView addCallIcon,
        @NonNull AppCompatImageView addCallButton,
        @NonNull AppCompatImageView addCallSecondaryButton,
        @NonNull AppCompatImageView muteButton,
        @NonNull AppCompatImageView dialpadButton,
        @NonNull AppCompatImageView audioRouteButton,
        @NonNull AppCompatImageView holdButton,
        @NonNull AppCompatImageView muteIcon,
        @NonNull AppCompatImageView audioRouteIcon,
        @NonNull AppCompatImageView holdIcon,
        @NonNull AppCompatImageView dialpadHideButton,
        @NonNull AppCompatImageView dialpadKey0,
        @NonNull AppCompatImageView dialpadKey1,
        @NonNull AppCompatImageView dialpadKey2,
        @NonNull AppCompatImageView dialpadKey3,
        @NonNull AppCompatImageView dialpadKey4,
        @NonNull AppCompatImageView dialpadKey5,
        @NonNull AppCompatImageView dialpadKey6,
        @NonNull AppCompatImageView dialpadKey7,
        @NonNull AppCompatImageView dialpadKey8,
        @NonNull AppCompatImageView dialpadKey9,
        @NonNull AppCompatImageView dialpadKeyHash,
        @NonNull AppCompatImageView dialpadKeyStar,
        @NonNull AppCompatImageView dialpadDeleteButton,
        @NonNull LottieAnimationView answerAnimation,
        @NonNull LottieAnimationView declineAnimation,
        @NonNull AppCompatImageView decorImage,
        @NonNull ShinnyTextView shinnyText,
        @NonNull MaterialTextView answerLabel,
        @NonNull MaterialTextView declineLabel,
        @NonNull MaterialTextView simLabel,
        @NonNull MaterialTextView callStateText,
        @NonNull Chronometer callTimer,
        @NonNull MaterialTextView callerNameText,
        @NonNull MaterialTextView callerDetailsText,
        @NonNull MaterialTextView addCallLabel,
        @NonNull MaterialTextView muteLabel,
        @NonNull MaterialTextView holdLabel,
        @NonNull MaterialTextView dialpadHideText,
        @NonNull MaterialTextView holdCallStateText,
        @NonNull MaterialTextView holdCallerNameText,
        @NonNull AutoFitEditText dialpadInput,
        @NonNull VideoView wallpaperVideo
    ) {
        // These are plain field stores. The @NonNull marks are not checked at run time, so a null
        // passed here is kept and fails only when that field is used.
        this.rootView = rootView;
        this.conferenceButton = conferenceButton;
        this.endCallButton = endCallButton;
        this.answerButton = answerButton;
        this.declineButton = declineButton;
        this.incomingMessageButton = incomingMessageButton;
        this.incomingReminderButton = incomingReminderButton;
        this.incomingMoreButton = incomingMoreButton;
        this.callerInfoGroup = callerInfoGroup;
        this.callControlsGroup = callControlsGroup;
        this.holdCallGroup = holdCallGroup;
        this.waitingCallGroup = waitingCallGroup;
        this.dialpadGroup = dialpadGroup;
        this.incomingCallGroup = incomingCallGroup;
        this.slideButtonGroup = slideButtonGroup;
        this.simIcon = simIcon;
        this.slideThumb = slideThumb;
        this.wallpaperImage = wallpaperImage;
        this.contactPhoto = contactPhoto;
        this.addCallIcon = addCallIcon;
        this.addCallButton = addCallButton;
        this.addCallSecondaryButton = addCallSecondaryButton;
        this.muteButton = muteButton;
        this.dialpadButton = dialpadButton;
        this.audioRouteButton = audioRouteButton;
        this.holdButton = holdButton;
        this.muteIcon = muteIcon;
        this.audioRouteIcon = audioRouteIcon;
        this.holdIcon = holdIcon;
        this.dialpadHideButton = dialpadHideButton;
        // Keys are stored in digit order, then hash, star and delete, the same order in which bind
        // looks them up.
        this.dialpadKey0 = dialpadKey0;
        this.dialpadKey1 = dialpadKey1;
        this.dialpadKey2 = dialpadKey2;
        this.dialpadKey3 = dialpadKey3;
        this.dialpadKey4 = dialpadKey4;
        this.dialpadKey5 = dialpadKey5;
        this.dialpadKey6 = dialpadKey6;
        this.dialpadKey7 = dialpadKey7;
        this.dialpadKey8 = dialpadKey8;
        this.dialpadKey9 = dialpadKey9;
        this.dialpadKeyHash = dialpadKeyHash;
        this.dialpadKeyStar = dialpadKeyStar;
        this.dialpadDeleteButton = dialpadDeleteButton;
        this.answerAnimation = answerAnimation;
        this.declineAnimation = declineAnimation;
        this.decorImage = decorImage;
        this.shinnyText = shinnyText;
        this.answerLabel = answerLabel;
        this.declineLabel = declineLabel;
        this.simLabel = simLabel;
        this.callStateText = callStateText;
        this.callTimer = callTimer;
        this.callerNameText = callerNameText;
        this.callerDetailsText = callerDetailsText;
        this.addCallLabel = addCallLabel;
        this.muteLabel = muteLabel;
        this.holdLabel = holdLabel;
        this.dialpadHideText = dialpadHideText;
        this.holdCallStateText = holdCallStateText;
        this.holdCallerNameText = holdCallerNameText;
        this.dialpadInput = dialpadInput;
        this.wallpaperVideo = wallpaperVideo;
    }

    // Returns the ConstraintLayout root that bind cast, which satisfies the ViewBinding contract
    // of giving the outermost view.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes produce no LayoutParams, so the caller
        // must add the root to a window or parent afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets LayoutInflater build LayoutParams of the
        // parent's type. The addView below then attaches the root, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_call_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks all sixty-one ids on every inflate, so a layout missing any of them throws
        // here during setup, before screen code can touch a field.
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityCallScreenBinding bind(@NonNull View rootView) {
        // id starts at 0, but every break follows an assignment, so the failure path always names
        // the id of a real lookup.
        int id = 0;
        missingId: {
            // Each lookup pairs a layout id with a field of the declared type. findChildViewById
            // returns a generic T, so a view of another class under that id throws
            // ClassCastException at this assignment instead of reaching the null check.
            id = R.id.btnConference;
            AppCompatImageView conferenceButton = ViewBindings.findChildViewById(rootView, id);
            if (conferenceButton == null) {
                break missingId;
            }
            id = R.id.btnEndCall;
            AppCompatImageView endCallButton = ViewBindings.findChildViewById(rootView, id);
            if (endCallButton == null) {
                break missingId;
            }
            id = R.id.btnIncomingAccept;
            AppCompatImageView answerButton = ViewBindings.findChildViewById(rootView, id);
            if (answerButton == null) {
                break missingId;
            }
            id = R.id.btnIncomingDecline;
            AppCompatImageView declineButton = ViewBindings.findChildViewById(rootView, id);
            if (declineButton == null) {
                break missingId;
            }
            id = R.id.btnIncomingMessage;
            AppCompatImageView incomingMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (incomingMessageButton == null) {
                break missingId;
            }
            id = R.id.btnIncomingRemind;
            AppCompatImageView incomingReminderButton = ViewBindings.findChildViewById(rootView, id);
            if (incomingReminderButton == null) {
                break missingId;
            }
            id = R.id.btnIncomingMore;
            AppCompatImageView incomingMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (incomingMoreButton == null) {
                break missingId;
            }
            // Groups are looked up like any other child. A Group is a view inside the
            // ConstraintLayout and has its own id, so a missing Group fails bind just as a missing
            // button would.
            id = R.id.groupCallerInfo;
            Group callerInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (callerInfoGroup == null) {
                break missingId;
            }
            id = R.id.groupCallControls;
            Group callControlsGroup = ViewBindings.findChildViewById(rootView, id);
            if (callControlsGroup == null) {
                break missingId;
            }
            id = R.id.groupHoldCall;
            Group holdCallGroup = ViewBindings.findChildViewById(rootView, id);
            if (holdCallGroup == null) {
                break missingId;
            }
            id = R.id.groupWaitingCall;
            Group waitingCallGroup = ViewBindings.findChildViewById(rootView, id);
            if (waitingCallGroup == null) {
                break missingId;
            }
            id = R.id.groupDialpad;
            Group dialpadGroup = ViewBindings.findChildViewById(rootView, id);
            if (dialpadGroup == null) {
                break missingId;
            }
            id = R.id.groupIncomingCall;
            Group incomingCallGroup = ViewBindings.findChildViewById(rootView, id);
            if (incomingCallGroup == null) {
                break missingId;
            }
            id = R.id.groupSlideToAnswerLayout;
            Group slideButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (slideButtonGroup == null) {
                break missingId;
            }
            id = R.id.imgSim;
            AppCompatImageView simIcon = ViewBindings.findChildViewById(rootView, id);
            if (simIcon == null) {
                break missingId;
            }
            id = R.id.imageView_accept_anchor;
            AppCompatImageView slideThumb = ViewBindings.findChildViewById(rootView, id);
            if (slideThumb == null) {
                break missingId;
            }
            id = R.id.imgBackground;
            AppCompatImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperImage == null) {
                break missingId;
            }
            id = R.id.imgContactPicture;
            AppCompatImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
            if (contactPhoto == null) {
                break missingId;
            }
            // imgControlIcon1 is looked up before imgControl1 to imgControl6, and the other icons
            // after them. Since only the first absent id is reported, this order decides which
            // name appears when several are missing.
            id = R.id.imgControlIcon1;
            AppCompatImageView addCallIcon = ViewBindings.findChildViewById(rootView, id);
            if (addCallIcon == null) {
                break missingId;
            }
            id = R.id.imgControl1;
            AppCompatImageView addCallButton = ViewBindings.findChildViewById(rootView, id);
            if (addCallButton == null) {
                break missingId;
            }
            id = R.id.imgControl2;
            AppCompatImageView addCallSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (addCallSecondaryButton == null) {
                break missingId;
            }
            id = R.id.imgControl3;
            AppCompatImageView muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) {
                break missingId;
            }
            id = R.id.imgControl4;
            AppCompatImageView dialpadButton = ViewBindings.findChildViewById(rootView, id);
            if (dialpadButton == null) {
                break missingId;
            }
            id = R.id.imgControl5;
            AppCompatImageView audioRouteButton = ViewBindings.findChildViewById(rootView, id);
            if (audioRouteButton == null) {
                break missingId;
            }
            id = R.id.imgControl6;
            AppCompatImageView holdButton = ViewBindings.findChildViewById(rootView, id);
            if (holdButton == null) {
                break missingId;
            }
            id = R.id.imgControlIcon3;
            AppCompatImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }
            id = R.id.imgControlIcon5;
            AppCompatImageView audioRouteIcon = ViewBindings.findChildViewById(rootView, id);
            if (audioRouteIcon == null) {
                break missingId;
            }
            id = R.id.imgControlIcon6;
            AppCompatImageView holdIcon = ViewBindings.findChildViewById(rootView, id);
            if (holdIcon == null) {
                break missingId;
            }
            id = R.id.imgDialpadHide;
            AppCompatImageView dialpadHideButton = ViewBindings.findChildViewById(rootView, id);
            if (dialpadHideButton == null) {
                break missingId;
            }
            id = R.id.imgKey0;
            AppCompatImageView dialpadKey0 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey0 == null) {
                break missingId;
            }
            id = R.id.imgKey1;
            AppCompatImageView dialpadKey1 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey1 == null) {
                break missingId;
            }
            id = R.id.imgKey2;
            AppCompatImageView dialpadKey2 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey2 == null) {
                break missingId;
            }
            id = R.id.imgKey3;
            AppCompatImageView dialpadKey3 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey3 == null) {
                break missingId;
            }
            id = R.id.imgKey4;
            AppCompatImageView dialpadKey4 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey4 == null) {
                break missingId;
            }
            // For example, a layout without imgKey5 passes the thirty-four lookups before it. id
            // then holds R.id.imgKey5 and the message ends with id/imgKey5, with nothing said
            // about any later missing view.
            id = R.id.imgKey5;
            AppCompatImageView dialpadKey5 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey5 == null) {
                break missingId;
            }
            id = R.id.imgKey6;
            AppCompatImageView dialpadKey6 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey6 == null) {
                break missingId;
            }
            id = R.id.imgKey7;
            AppCompatImageView dialpadKey7 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey7 == null) {
                break missingId;
            }
            id = R.id.imgKey8;
            AppCompatImageView dialpadKey8 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey8 == null) {
                break missingId;
            }
            id = R.id.imgKey9;
            AppCompatImageView dialpadKey9 = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKey9 == null) {
                break missingId;
            }
            id = R.id.imgKeyHash;
            AppCompatImageView dialpadKeyHash = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKeyHash == null) {
                break missingId;
            }
            id = R.id.imgKeyStar;
            AppCompatImageView dialpadKeyStar = ViewBindings.findChildViewById(rootView, id);
            if (dialpadKeyStar == null) {
                break missingId;
            }
            id = R.id.imgDialpadDelete;
            AppCompatImageView dialpadDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (dialpadDeleteButton == null) {
                break missingId;
            }
            id = R.id.lotte_incoming_accept;
            LottieAnimationView answerAnimation = ViewBindings.findChildViewById(rootView, id);
            if (answerAnimation == null) {
                break missingId;
            }
            id = R.id.lotte_incoming_decline;
            LottieAnimationView declineAnimation = ViewBindings.findChildViewById(rootView, id);
            if (declineAnimation == null) {
                break missingId;
            }
            id = R.id.slide_to_answer_background;
            AppCompatImageView decorImage = ViewBindings.findChildViewById(rootView, id);
            if (decorImage == null) {
                break missingId;
            }
            id = R.id.text_slide_to_answer;
            ShinnyTextView shinnyText = ViewBindings.findChildViewById(rootView, id);
            if (shinnyText == null) {
                break missingId;
            }
            id = R.id.txtBtnAccept;
            MaterialTextView answerLabel = ViewBindings.findChildViewById(rootView, id);
            if (answerLabel == null) {
                break missingId;
            }
            id = R.id.txtBtnDecline;
            MaterialTextView declineLabel = ViewBindings.findChildViewById(rootView, id);
            if (declineLabel == null) {
                break missingId;
            }
            // txtCallNumber goes to simLabel. The pairing of id and field exists only in this
            // lookup and its constructor slot, so renaming either side means updating both places.
            id = R.id.txtCallNumber;
            MaterialTextView simLabel = ViewBindings.findChildViewById(rootView, id);
            if (simLabel == null) {
                break missingId;
            }
            id = R.id.txtCallState;
            MaterialTextView callStateText = ViewBindings.findChildViewById(rootView, id);
            if (callStateText == null) {
                break missingId;
            }
            id = R.id.txtCallTimer;
            Chronometer callTimer = ViewBindings.findChildViewById(rootView, id);
            if (callTimer == null) {
                break missingId;
            }
            id = R.id.txtCallerName;
            MaterialTextView callerNameText = ViewBindings.findChildViewById(rootView, id);
            if (callerNameText == null) {
                break missingId;
            }
            // txt_decline is bound as callerDetailsText, separate from txtBtnDecline, which was
            // bound as declineLabel two lookups earlier.
            id = R.id.txt_decline;
            MaterialTextView callerDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (callerDetailsText == null) {
                break missingId;
            }
            id = R.id.txtControl1;
            MaterialTextView addCallLabel = ViewBindings.findChildViewById(rootView, id);
            if (addCallLabel == null) {
                break missingId;
            }
            id = R.id.txtControl3;
            MaterialTextView muteLabel = ViewBindings.findChildViewById(rootView, id);
            if (muteLabel == null) {
                break missingId;
            }
            id = R.id.txtControl6;
            MaterialTextView holdLabel = ViewBindings.findChildViewById(rootView, id);
            if (holdLabel == null) {
                break missingId;
            }
            id = R.id.txtDialpadHide;
            MaterialTextView dialpadHideText = ViewBindings.findChildViewById(rootView, id);
            if (dialpadHideText == null) {
                break missingId;
            }
            id = R.id.txtHoldCallState;
            MaterialTextView holdCallStateText = ViewBindings.findChildViewById(rootView, id);
            if (holdCallStateText == null) {
                break missingId;
            }
            id = R.id.txtHoldCallerName;
            MaterialTextView holdCallerNameText = ViewBindings.findChildViewById(rootView, id);
            if (holdCallerNameText == null) {
                break missingId;
            }
            // The layout must declare edtDialpadInput as an AutoFitEditText, or this assignment
            // throws ClassCastException, as described for the first lookup.
            id = R.id.edtDialpadInput;
            AutoFitEditText dialpadInput = ViewBindings.findChildViewById(rootView, id);
            if (dialpadInput == null) {
                break missingId;
            }
            // This is the last lookup; getting past it means all sixty-one children were found.
            id = R.id.videoBackground;
            VideoView wallpaperVideo = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperVideo == null) {
                break missingId;
            }
            // Only now is the root cast to ConstraintLayout. A root of another class throws
            // ClassCastException even though every child was present.
            return new ActivityCallScreenBinding((ConstraintLayout) rootView, conferenceButton, endCallButton, answerButton, declineButton, incomingMessageButton, incomingReminderButton, incomingMoreButton, callerInfoGroup, callControlsGroup, holdCallGroup, waitingCallGroup, dialpadGroup, incomingCallGroup, slideButtonGroup, simIcon, slideThumb, wallpaperImage, contactPhoto, addCallIcon, addCallButton, addCallSecondaryButton, muteButton, dialpadButton, audioRouteButton, holdButton, muteIcon, audioRouteIcon, holdIcon, dialpadHideButton, dialpadKey0, dialpadKey1, dialpadKey2, dialpadKey3, dialpadKey4, dialpadKey5, dialpadKey6, dialpadKey7, dialpadKey8, dialpadKey9, dialpadKeyHash, dialpadKeyStar, dialpadDeleteButton, answerAnimation, declineAnimation, decorImage, shinnyText, answerLabel, declineLabel, simLabel, callStateText, callTimer, callerNameText, callerDetailsText, addCallLabel, muteLabel, holdLabel, dialpadHideText, holdCallStateText, holdCallerNameText, dialpadInput, wallpaperVideo);
        }
        // getResourceName returns a name of the form package:type/entry. The NullPointerException
        // is unchecked and surfaces at the caller of bind or inflate.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
