/*
 * Binds the caller-name announcer screen's view tree to typed fields, so other code can reach each
 * control without doing its own lookups. Either inflate overload builds the tree from
 * R.layout.activity_caller_name_announcer and hands its root to bind. Callers that already hold an
 * inflated root call bind directly. bind finds every required child by id and passes them, by
 * position, to the constructor. The finished object only keeps references, so it shares the views
 * with the hierarchy it came from and always reads their live state. An object is created only
 * when every id is found; otherwise bind throws before construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import com.dradadex.callscreen.custom_views.switch_button.SwitchButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradadex.callscreen.R;

/**
 * Holds the views of activity_caller_name_announcer: the speak switches, the count, interval and language rows, the texts spoken around the name and the rate and pitch sliders.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ActivityCallerNameAnnouncerBinding implements ViewBinding {
    // Root of the inflated tree. bind casts the root it receives to this type, so the layout's top
    // element must be a RelativeLayout.
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout backLayout;
    // Bound from R.id.btnSave but typed as MaterialTextView rather than a button class, so only
    // text-view and plain View methods are available on it without a cast.
    @NonNull
    public final MaterialTextView saveButton;
    @NonNull
    public final MaterialButton testButton;
    @NonNull
    public final MaterialCardView nameCard;
    @NonNull
    public final MaterialCardView speechCard;
    @NonNull
    public final AppCompatEditText afterEdit;
    @NonNull
    public final AppCompatEditText beforeEdit;
    // Bound from R.id.edtName; the field names in this class differ from the ids they are bound
    // from, so search by id when matching a field to the layout.
    @NonNull
    public final AppCompatEditText nameInput;
    @NonNull
    public final AppCompatImageView languageImage;
    @NonNull
    public final RelativeLayout afterRow;
    @NonNull
    public final RelativeLayout beforeRow;
    @NonNull
    public final RelativeLayout durationRow;
    @NonNull
    public final RelativeLayout languageRow;
    @NonNull
    public final RelativeLayout nameRow;
    @NonNull
    public final RelativeLayout numberRow;
    @NonNull
    public final RelativeLayout pitchRow;
    @NonNull
    public final RelativeLayout silentRow;
    @NonNull
    public final RelativeLayout speakNumberRow;
    @NonNull
    public final RelativeLayout speechRateRow;
    @NonNull
    public final RelativeLayout testRow;
    @NonNull
    public final RelativeLayout vibrateRow;
    // Material Slider values are floats kept between the slider's valueFrom and valueTo, so code
    // reading this field gets a float, not an int.
    @NonNull
    public final Slider pitchSlider;
    @NonNull
    public final Slider speechRateSlider;
    // SwitchButton comes from the app's own custom_views package rather than the platform, so its
    // listener and state methods are whatever that class defines.
    @NonNull
    public final SwitchButton speakNameSwitch;
    @NonNull
    public final SwitchButton speakNumberSwitch;
    @NonNull
    public final SwitchButton silentSwitch;
    @NonNull
    public final SwitchButton vibrateSwitch;
    @NonNull
    public final MaterialTextView durationText;
    @NonNull
    public final MaterialTextView languageText;
    @NonNull
    public final MaterialTextView numberText;
    // Bound from R.id.toolbar.
    @NonNull
    public final Toolbar toolbarContainer;
    @NonNull
    public final MaterialTextView toolbarBigTitle;
    // Bound from R.id.toolbarTitle, while toolbarBigTitle is bound from R.id.toolbarBigTitle.
    @NonNull
    public final MaterialTextView collapsedTitle;
    @NonNull
    public final View collapsedSubtitle;

    // Stores each view exactly as given, with no lookup or check of its own; the @NonNull marks
    // are annotations and do not reject null at runtime. The arguments are positional, and
    // fourteen of them are RelativeLayout, so swapping two in a call still compiles but binds the
    // wrong view. The order here must therefore match the call at the end of bind.
    public ActivityCallerNameAnnouncerBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppBarLayout appBarLayout,
        @NonNull RelativeLayout backLayout,
        @NonNull MaterialTextView saveButton,
        @NonNull MaterialButton testButton,
        @NonNull MaterialCardView nameCard,
        @NonNull MaterialCardView speechCard,
        @NonNull AppCompatEditText afterEdit,
        @NonNull AppCompatEditText beforeEdit,
        @NonNull AppCompatEditText nameInput,
        @NonNull AppCompatImageView languageImage,
        @NonNull RelativeLayout afterRow,
        @NonNull RelativeLayout beforeRow,
        @NonNull RelativeLayout durationRow,
        @NonNull RelativeLayout languageRow,
        @NonNull RelativeLayout nameRow,
        @NonNull RelativeLayout numberRow,
        @NonNull RelativeLayout pitchRow,
        @NonNull RelativeLayout silentRow,
        @NonNull RelativeLayout speakNumberRow,
        @NonNull RelativeLayout speechRateRow,
        @NonNull RelativeLayout testRow,
        @NonNull RelativeLayout vibrateRow,
        @NonNull Slider pitchSlider,
        @NonNull Slider speechRateSlider,
        @NonNull SwitchButton speakNameSwitch,
        @NonNull SwitchButton speakNumberSwitch,
        @NonNull SwitchButton silentSwitch,
        @NonNull SwitchButton vibrateSwitch,
        @NonNull MaterialTextView durationText,
        @NonNull MaterialTextView languageText,
        @NonNull MaterialTextView numberText,
        @NonNull Toolbar toolbarContainer,
        @NonNull MaterialTextView toolbarBigTitle,
        @NonNull MaterialTextView collapsedTitle,
        @NonNull View collapsedSubtitle
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backLayout = backLayout;
        this.saveButton = saveButton;
        this.testButton = testButton;
        this.nameCard = nameCard;
        this.speechCard = speechCard;
        this.afterEdit = afterEdit;
        this.beforeEdit = beforeEdit;
        this.nameInput = nameInput;
        this.languageImage = languageImage;
        this.afterRow = afterRow;
        this.beforeRow = beforeRow;
        this.durationRow = durationRow;
        this.languageRow = languageRow;
        this.nameRow = nameRow;
        this.numberRow = numberRow;
        this.pitchRow = pitchRow;
        this.silentRow = silentRow;
        this.speakNumberRow = speakNumberRow;
        this.speechRateRow = speechRateRow;
        this.testRow = testRow;
        this.vibrateRow = vibrateRow;
        this.pitchSlider = pitchSlider;
        this.speechRateSlider = speechRateSlider;
        this.speakNameSwitch = speakNameSwitch;
        this.speakNumberSwitch = speakNumberSwitch;
        this.silentSwitch = silentSwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.durationText = durationText;
        this.languageText = languageText;
        this.numberText = numberText;
        this.toolbarContainer = toolbarContainer;
        this.toolbarBigTitle = toolbarBigTitle;
        this.collapsedTitle = collapsedTitle;
        this.collapsedSubtitle = collapsedSubtitle;
    }

    // Narrows the View return type declared by ViewBinding to RelativeLayout, so callers get the
    // concrete layout type without casting.
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Passes a null parent and false. The root is therefore built without layout params from any
    // container and is not attached; the caller is responsible for placing it.
    @NonNull
    public static ActivityCallerNameAnnouncerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Always inflates with attachToRoot false and adds the root to parent afterwards only when
    // asked. Passing parent still lets LayoutInflater turn the root's layout_ attributes into
    // matching layout params. Attaching separately keeps the returned view as the layout root
    // rather than parent, which bind needs. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    @NonNull
    public static ActivityCallerNameAnnouncerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_caller_name_announcer, parent, false);
        if (attachToParent) {
            // addView with one argument appends the root after parent's existing children and
            // keeps the layout params created during inflation.
            parent.addView(root);
        }
        // bind runs after any attaching, so if it throws, the root is already inside parent.
        return bind(root);
    }

    // Looks up each view in turn; the first one missing is named in the exception.
    @NonNull
    public static ActivityCallerNameAnnouncerBinding bind(@NonNull View rootView) {
        // After a break, id still holds the last id tried, so it names the view that was not
        // found. It is set to a real id before the first lookup.
        int id = 0;
        // Labeled block: each failed lookup breaks out of it and skips the return, landing on the
        // exception code below. Because the block's last statement returns, control reaches that
        // code only through a break.
        missingId: {
            id = R.id.appBar;
            // ViewBindings.findChildViewById searches rootView's children and their descendants,
            // not rootView itself, and returns null when nothing matches. Its generic result is
            // cast to the local's type, so a view of another class under this id throws
            // ClassCastException here instead of reaching the null check.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.backLayout;
            RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            // Example: if btnSave is absent, appBar and backLayout are found first. id is then set
            // to R.id.btnSave, the lookup returns null, and the break leaves id at that value. The
            // exception message therefore ends with id/btnSave.
            id = R.id.btnSave;
            MaterialTextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.btnTest;
            MaterialButton testButton = ViewBindings.findChildViewById(rootView, id);
            if (testButton == null) {
                break missingId;
            }
            id = R.id.cardName;
            MaterialCardView nameCard = ViewBindings.findChildViewById(rootView, id);
            if (nameCard == null) {
                break missingId;
            }
            id = R.id.cardSpeech;
            MaterialCardView speechCard = ViewBindings.findChildViewById(rootView, id);
            if (speechCard == null) {
                break missingId;
            }
            id = R.id.edtAfter;
            AppCompatEditText afterEdit = ViewBindings.findChildViewById(rootView, id);
            if (afterEdit == null) {
                break missingId;
            }
            id = R.id.edtBefore;
            AppCompatEditText beforeEdit = ViewBindings.findChildViewById(rootView, id);
            if (beforeEdit == null) {
                break missingId;
            }
            // Lookups run in the same order as the constructor's parameters. Keeping both in step
            // makes it easy to check that each local goes to its intended field.
            id = R.id.edtName;
            AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.imgLanguage;
            AppCompatImageView languageImage = ViewBindings.findChildViewById(rootView, id);
            if (languageImage == null) {
                break missingId;
            }
            id = R.id.rlAfter;
            RelativeLayout afterRow = ViewBindings.findChildViewById(rootView, id);
            if (afterRow == null) {
                break missingId;
            }
            id = R.id.rlBefore;
            RelativeLayout beforeRow = ViewBindings.findChildViewById(rootView, id);
            if (beforeRow == null) {
                break missingId;
            }
            id = R.id.rlDuration;
            RelativeLayout durationRow = ViewBindings.findChildViewById(rootView, id);
            if (durationRow == null) {
                break missingId;
            }
            id = R.id.rlLanguage;
            RelativeLayout languageRow = ViewBindings.findChildViewById(rootView, id);
            if (languageRow == null) {
                break missingId;
            }
            id = R.id.rlName;
            RelativeLayout nameRow = ViewBindings.findChildViewById(rootView, id);
            if (nameRow == null) {
                break missingId;
            }
            id = R.id.rlNumber;
            RelativeLayout numberRow = ViewBindings.findChildViewById(rootView, id);
            if (numberRow == null) {
                break missingId;
            }
            id = R.id.rlPitch;
            RelativeLayout pitchRow = ViewBindings.findChildViewById(rootView, id);
            if (pitchRow == null) {
                break missingId;
            }
            id = R.id.rlSilent;
            RelativeLayout silentRow = ViewBindings.findChildViewById(rootView, id);
            if (silentRow == null) {
                break missingId;
            }
            id = R.id.rlSpeakNumber;
            RelativeLayout speakNumberRow = ViewBindings.findChildViewById(rootView, id);
            if (speakNumberRow == null) {
                break missingId;
            }
            id = R.id.rlSpeechRate;
            RelativeLayout speechRateRow = ViewBindings.findChildViewById(rootView, id);
            if (speechRateRow == null) {
                break missingId;
            }
            id = R.id.rlTest;
            RelativeLayout testRow = ViewBindings.findChildViewById(rootView, id);
            if (testRow == null) {
                break missingId;
            }
            id = R.id.rlVibrate;
            RelativeLayout vibrateRow = ViewBindings.findChildViewById(rootView, id);
            if (vibrateRow == null) {
                break missingId;
            }
            id = R.id.sliderPitch;
            Slider pitchSlider = ViewBindings.findChildViewById(rootView, id);
            if (pitchSlider == null) {
                break missingId;
            }
            id = R.id.sliderSpeechRate;
            Slider speechRateSlider = ViewBindings.findChildViewById(rootView, id);
            if (speechRateSlider == null) {
                break missingId;
            }
            id = R.id.switchName;
            SwitchButton speakNameSwitch = ViewBindings.findChildViewById(rootView, id);
            if (speakNameSwitch == null) {
                break missingId;
            }
            id = R.id.switchNumber;
            SwitchButton speakNumberSwitch = ViewBindings.findChildViewById(rootView, id);
            if (speakNumberSwitch == null) {
                break missingId;
            }
            id = R.id.switchSilent;
            SwitchButton silentSwitch = ViewBindings.findChildViewById(rootView, id);
            if (silentSwitch == null) {
                break missingId;
            }
            id = R.id.switchVibrate;
            SwitchButton vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vibrateSwitch == null) {
                break missingId;
            }
            id = R.id.txtDuration;
            MaterialTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.txtLanguage;
            MaterialTextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }
            id = R.id.txtNumber;
            MaterialTextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            id = R.id.toolbarBigTitle;
            MaterialTextView toolbarBigTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBigTitle == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            MaterialTextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedTitle == null) {
                break missingId;
            }
            // Bound from R.id.viewLine and stored as collapsedSubtitle. It is the only lookup
            // typed as plain View, so any view class under this id passes the type check.
            id = R.id.viewLine;
            View collapsedSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedSubtitle == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The cast throws ClassCastException if bind
            // was given a root that is not a RelativeLayout, for example a view other than this
            // layout's top element.
            return new ActivityCallerNameAnnouncerBinding((RelativeLayout) rootView, appBarLayout, backLayout, saveButton, testButton, nameCard, speechCard, afterEdit, beforeEdit, nameInput, languageImage, afterRow, beforeRow, durationRow, languageRow, nameRow, numberRow, pitchRow, silentRow, speakNumberRow, speechRateRow, testRow, vibrateRow, pitchSlider, speechRateSlider, speakNameSwitch, speakNumberSwitch, silentSwitch, vibrateSwitch, durationText, languageText, numberText, toolbarContainer, toolbarBigTitle, collapsedTitle, collapsedSubtitle);
        }
        // getResourceName returns the full package:type/entry form, such as the package followed
        // by id/btnSave. It throws Resources.NotFoundException for an id with no resource name.
        String missingName = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
        // Code that must survive a layout missing one of these ids has to catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
