/*
 * Holds a flat JSON object of string values, one per upper-case CS_ key, and exposes each one
 * through a plain getter and setter. Gson fills the private fields by reflection, matching each
 * @SerializedName string exactly, and writes the same names back when the object is serialized.
 * The keys fall into groups by prefix: CS_BANNER_, CS_NATIVE_, and CS_INT_, plus the standalone
 * CS_REWARD and CS_OPEN_APP. No field is validated, defaulted or derived from another, so every
 * value is whatever the JSON or a setter last supplied. A key missing from the input leaves its
 * field null.
 */
package com.dradadex.callscreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson needs no custom code here: the implicit no-argument constructor builds the instance, and
 * the non-final private fields are written directly. The getters and setters are not involved in
 * parsing.
 */
public final class AdJson {
    @SerializedName("CS_BANNER_GENERAL_SETTINGS")
    @Expose
    private String csBannerGeneralSettings;

    @SerializedName("CS_BANNER_DARK_MODE")
    @Expose
    private String csBannerDarkMode;

    /**
     * The Java name of this field does not follow its JSON key. The mapping comes from the
     * annotation alone, so the field can be renamed without changing the JSON. Renaming it would,
     * however, require updating the callers of getCsBannerQuasaVel and setCsBannerQuasaVel.
     */
    @SerializedName("CS_BANNER_CALL_BLOCKER")
    @Expose
    private String csBannerQuasaVel;

    /**
     * The keys in this group are spelled ANOUNCER, while the Java names use Announcer. Only the
     * annotation string is matched against the JSON, so the two spellings must not be brought in
     * line on the annotation side unless the source JSON changes with it.
     */
    @SerializedName("CS_BANNER_CALL_ANOUNCER")
    @Expose
    private String csBannerCallAnnouncer;

    /**
     * The number, duration and language values are all kept as String, and any numeric parsing is
     * left to callers. Gson's string adapter accepts a JSON number or boolean and stores its text:
     * for example, 30 arrives here as "30". A JSON object or array under this key makes Gson throw
     * instead.
     */
    @SerializedName("CS_BANNER_CALL_ANOUNCER_NUMBER")
    @Expose
    private String csBannerCallAnnouncerNumber;

    @SerializedName("CS_BANNER_CALL_ANOUNCER_DURATION")
    @Expose
    private String csBannerCallAnnouncerDuration;

    @SerializedName("CS_BANNER_CALL_ANOUNCER_LANGUAGE")
    @Expose
    private String csBannerCallAnnouncerLanguage;

    @SerializedName("CS_BANNER_RECENT_DETAILS")
    @Expose
    private String csBannerRecentDetails;

    @SerializedName("CS_BANNER_QUICK_RESPONSE")
    @Expose
    private String csBannerQuickResponse;

    @SerializedName("CS_BANNER_FLASHLIGHT_SETTINGS")
    @Expose
    private String csBannerFlashlightSettings;

    @SerializedName("CS_BANNER_FAKE_CALL_INFO")
    @Expose
    private String csBannerFakeCallInfo;

    /**
     * As with csBannerQuasaVel, the field name differs from its CS_BANNER_FAKE_CALL_SCHEDULE key.
     * Renaming the field keeps the JSON mapping but breaks callers of its getter and setter.
     */
    @SerializedName("CS_BANNER_FAKE_CALL_SCHEDULE")
    @Expose
    private String csBannerValteBex;

    @SerializedName("CS_BANNER_FAKE_CALL_AUDIO_SETTINGS")
    @Expose
    private String csBannerFakeCallAudioSettings;

    @SerializedName("CS_BANNER_FAKE_CALL_AUDIO_LIST")
    @Expose
    private String csBannerFakeCallAudioList;

    @SerializedName("CS_BANNER_FAKE_CALL_RINGTONE_SETTINGS")
    @Expose
    private String csBannerFakeCallRingtoneSettings;

    @SerializedName("CS_BANNER_FAKE_CALL_RINGTONE_LIST")
    @Expose
    private String csBannerFakeCallRingtoneList;

    @SerializedName("CS_BANNER_FAKE_CALL_SETTINGS")
    @Expose
    private String csBannerFakeCallSettings;

    @SerializedName("CS_BANNER_CONTACT_PICKER")
    @Expose
    private String csBannerContactPicker;

    @SerializedName("CS_BANNER_HELP")
    @Expose
    private String csBannerHelp;

    @SerializedName("CS_BANNER_ABOUT")
    @Expose
    private String csBannerAbout;

    @SerializedName("CS_BANNER_RINGTONE")
    @Expose
    private String csBannerRingtone;

    /**
     * The CS_NATIVE_ group starts here. Like the banner keys, each is a single independent string
     * with no link to the banner entry of a similar name. For example, CS_BANNER_RINGTONE and
     * CS_NATIVE_RINGTONE are read and stored separately.
     */
    @SerializedName("CS_NATIVE_RINGTONE")
    @Expose
    private String csNativeRingtone;

    @SerializedName("CS_NATIVE_PHOTO_WALLPAPER")
    @Expose
    private String csNativePhotoWallpaper;

    @SerializedName("CS_NATIVE_VIDEO_WALLPAPER")
    @Expose
    private String csNativeVideoWallpaper;

    @SerializedName("CS_NATIVE_CONTACT_DETAILS")
    @Expose
    private String csNativeContactDetails;

    @SerializedName("CS_NATIVE_CALL_BUTTON")
    @Expose
    private String csNativeCallButton;

    @SerializedName("CS_NATIVE_CALL_BACK")
    @Expose
    private String csNativeCallBack;

    /**
     * CS_NATIVE_CALL_BACK and its _1, _2 and _3 variants are four unrelated keys, not an indexed
     * list. A JSON array supplied under any of them does not spread across these fields; Gson
     * fails on it.
     */
    @SerializedName("CS_NATIVE_CALL_BACK_1")
    @Expose
    private String csNativeCallBack1;

    @SerializedName("CS_NATIVE_CALL_BACK_2")
    @Expose
    private String csNativeCallBack2;

    @SerializedName("CS_NATIVE_CALL_BACK_3")
    @Expose
    private String csNativeCallBack3;

    @SerializedName("CS_NATIVE_DOWNLOAD")
    @Expose
    private String csNativeDownload;

    @SerializedName("CS_NATIVE_SUCCESS")
    @Expose
    private String csNativeSuccess;

    @SerializedName("CS_NATIVE_SETTINGS")
    @Expose
    private String csNativeSettings;

    /**
     * CS_REWARD has no group prefix and is the only key of its kind here.
     */
    @SerializedName("CS_REWARD")
    @Expose
    private String csReward;

    @SerializedName("CS_INT_CALL_BUTTON")
    @Expose
    private String csIntCallButton;

    /**
     * CS_OPEN_APP sits between the CS_INT_ keys but has no CS_INT_ prefix. Code that builds key
     * names from a prefix would not reach it.
     */
    @SerializedName("CS_OPEN_APP")
    @Expose
    private String csOpenApp;

    @SerializedName("CS_INT_FAKE_CALL")
    @Expose
    private String csIntFakeCall;

    @SerializedName("CS_INT_CALL_ANOUNCER")
    @Expose
    private String csIntCallAnouncer;

    @SerializedName("CS_INT_WALLPAPER")
    @Expose
    private String csIntWallpaper;

    @SerializedName("CS_INT_WALLPAPER_VIEW")
    @Expose
    private String csIntWallpaperView;

    @SerializedName("CS_INT_SETTINGS")
    @Expose
    private String csIntSettings;

    /**
     * Every getter returns the stored reference unchanged. It gives null when the key was absent
     * from the parsed JSON and no setter has run since.
     */
    public final String getCsBannerGeneralSettings() {
        return csBannerGeneralSettings;
    }

    /**
     * Every setter stores its argument as given, including null or an empty string. With Gson's
     * default settings, a field set to null is left out entirely when the object is serialized
     * again.
     */
    public final void setCsBannerGeneralSettings(String csBannerGeneralSettings) {
        this.csBannerGeneralSettings = csBannerGeneralSettings;
    }

    public final String getCsBannerDarkMode() {
        return csBannerDarkMode;
    }

    public final void setCsBannerDarkMode(String csBannerDarkMode) {
        this.csBannerDarkMode = csBannerDarkMode;
    }

    /**
     * The accessor names follow the field name rather than the CS_BANNER_CALL_BLOCKER key, so
     * searches for the key text will not find this getter.
     */
    public final String getCsBannerQuasaVel() {
        return csBannerQuasaVel;
    }

    public final void setCsBannerQuasaVel(String csBannerQuasaVel) {
        this.csBannerQuasaVel = csBannerQuasaVel;
    }

    public final String getCsBannerCallAnnouncer() {
        return csBannerCallAnnouncer;
    }

    public final void setCsBannerCallAnnouncer(String csBannerCallAnnouncer) {
        this.csBannerCallAnnouncer = csBannerCallAnnouncer;
    }

    public final String getCsBannerCallAnnouncerNumber() {
        return csBannerCallAnnouncerNumber;
    }

    public final void setCsBannerCallAnnouncerNumber(String csBannerCallAnnouncerNumber) {
        this.csBannerCallAnnouncerNumber = csBannerCallAnnouncerNumber;
    }

    public final String getCsBannerCallAnnouncerDuration() {
        return csBannerCallAnnouncerDuration;
    }

    public final void setCsBannerCallAnnouncerDuration(String csBannerCallAnnouncerDuration) {
        this.csBannerCallAnnouncerDuration = csBannerCallAnnouncerDuration;
    }

    public final String getCsBannerCallAnnouncerLanguage() {
        return csBannerCallAnnouncerLanguage;
    }

    public final void setCsBannerCallAnnouncerLanguage(String csBannerCallAnnouncerLanguage) {
        this.csBannerCallAnnouncerLanguage = csBannerCallAnnouncerLanguage;
    }

    public final String getCsBannerRecentDetails() {
        return csBannerRecentDetails;
    }

    public final void setCsBannerRecentDetails(String csBannerRecentDetails) {
        this.csBannerRecentDetails = csBannerRecentDetails;
    }

    public final String getCsBannerQuickResponse() {
        return csBannerQuickResponse;
    }

    public final void setCsBannerQuickResponse(String csBannerQuickResponse) {
        this.csBannerQuickResponse = csBannerQuickResponse;
    }

    public final String getCsBannerFlashlightSettings() {
        return csBannerFlashlightSettings;
    }

    public final void setCsBannerFlashlightSettings(String csBannerFlashlightSettings) {
        this.csBannerFlashlightSettings = csBannerFlashlightSettings;
    }

    public final String getCsBannerFakeCallInfo() {
        return csBannerFakeCallInfo;
    }

    public final void setCsBannerFakeCallInfo(String csBannerFakeCallInfo) {
        this.csBannerFakeCallInfo = csBannerFakeCallInfo;
    }

    /**
     * As with getCsBannerQuasaVel, this accessor is named after the field rather than its
     * CS_BANNER_FAKE_CALL_SCHEDULE key.
     */
    public final String getCsBannerValteBex() {
        return csBannerValteBex;
    }

    public final void setCsBannerValteBex(String csBannerValteBex) {
        this.csBannerValteBex = csBannerValteBex;
    }

    public final String getCsBannerFakeCallAudioSettings() {
        return csBannerFakeCallAudioSettings;
    }

    public final void setCsBannerFakeCallAudioSettings(String csBannerFakeCallAudioSettings) {
        this.csBannerFakeCallAudioSettings = csBannerFakeCallAudioSettings;
    }

    public final String getCsBannerFakeCallAudioList() {
        return csBannerFakeCallAudioList;
    }

    public final void setCsBannerFakeCallAudioList(String csBannerFakeCallAudioList) {
        this.csBannerFakeCallAudioList = csBannerFakeCallAudioList;
    }

    public final String getCsBannerFakeCallRingtoneSettings() {
        return csBannerFakeCallRingtoneSettings;
    }

    public final void setCsBannerFakeCallRingtoneSettings(String csBannerFakeCallRingtoneSettings) {
        this.csBannerFakeCallRingtoneSettings = csBannerFakeCallRingtoneSettings;
    }

    public final String getCsBannerFakeCallRingtoneList() {
        return csBannerFakeCallRingtoneList;
    }

    public final void setCsBannerFakeCallRingtoneList(String csBannerFakeCallRingtoneList) {
        this.csBannerFakeCallRingtoneList = csBannerFakeCallRingtoneList;
    }

    public final String getCsBannerFakeCallSettings() {
        return csBannerFakeCallSettings;
    }

    public final void setCsBannerFakeCallSettings(String csBannerFakeCallSettings) {
        this.csBannerFakeCallSettings = csBannerFakeCallSettings;
    }

    public final String getCsBannerContactPicker() {
        return csBannerContactPicker;
    }

    public final void setCsBannerContactPicker(String csBannerContactPicker) {
        this.csBannerContactPicker = csBannerContactPicker;
    }

    public final String getCsBannerHelp() {
        return csBannerHelp;
    }

    public final void setCsBannerHelp(String csBannerHelp) {
        this.csBannerHelp = csBannerHelp;
    }

    public final String getCsBannerAbout() {
        return csBannerAbout;
    }

    public final void setCsBannerAbout(String csBannerAbout) {
        this.csBannerAbout = csBannerAbout;
    }

    public final String getCsBannerRingtone() {
        return csBannerRingtone;
    }

    public final void setCsBannerRingtone(String csBannerRingtone) {
        this.csBannerRingtone = csBannerRingtone;
    }

    public final String getCsNativeRingtone() {
        return csNativeRingtone;
    }

    public final void setCsNativeRingtone(String csNativeRingtone) {
        this.csNativeRingtone = csNativeRingtone;
    }

    public final String getCsNativePhotoWallpaper() {
        return csNativePhotoWallpaper;
    }

    public final void setCsNativePhotoWallpaper(String csNativePhotoWallpaper) {
        this.csNativePhotoWallpaper = csNativePhotoWallpaper;
    }

    public final String getCsNativeVideoWallpaper() {
        return csNativeVideoWallpaper;
    }

    public final void setCsNativeVideoWallpaper(String csNativeVideoWallpaper) {
        this.csNativeVideoWallpaper = csNativeVideoWallpaper;
    }

    public final String getCsNativeContactDetails() {
        return csNativeContactDetails;
    }

    public final void setCsNativeContactDetails(String csNativeContactDetails) {
        this.csNativeContactDetails = csNativeContactDetails;
    }

    public final String getCsNativeCallButton() {
        return csNativeCallButton;
    }

    public final void setCsNativeCallButton(String csNativeCallButton) {
        this.csNativeCallButton = csNativeCallButton;
    }

    /**
     * Each numbered call-back getter reads only its own field. Nothing falls back to the
     * unnumbered value when a numbered one is null.
     */
    public final String getCsNativeCallBack() {
        return csNativeCallBack;
    }

    public final void setCsNativeCallBack(String csNativeCallBack) {
        this.csNativeCallBack = csNativeCallBack;
    }

    public final String getCsNativeCallBack1() {
        return csNativeCallBack1;
    }

    public final void setCsNativeCallBack1(String csNativeCallBack1) {
        this.csNativeCallBack1 = csNativeCallBack1;
    }

    public final String getCsNativeCallBack2() {
        return csNativeCallBack2;
    }

    public final void setCsNativeCallBack2(String csNativeCallBack2) {
        this.csNativeCallBack2 = csNativeCallBack2;
    }

    public final String getCsNativeCallBack3() {
        return csNativeCallBack3;
    }

    public final void setCsNativeCallBack3(String csNativeCallBack3) {
        this.csNativeCallBack3 = csNativeCallBack3;
    }

    public final String getCsNativeDownload() {
        return csNativeDownload;
    }

    public final void setCsNativeDownload(String csNativeDownload) {
        this.csNativeDownload = csNativeDownload;
    }

    public final String getCsNativeSuccess() {
        return csNativeSuccess;
    }

    public final void setCsNativeSuccess(String csNativeSuccess) {
        this.csNativeSuccess = csNativeSuccess;
    }

    public final String getCsNativeSettings() {
        return csNativeSettings;
    }

    public final void setCsNativeSettings(String csNativeSettings) {
        this.csNativeSettings = csNativeSettings;
    }

    /**
     * Returns the CS_REWARD value.
     */
    public final String getCsReward() {
        return csReward;
    }

    public final void setCsReward(String csReward) {
        this.csReward = csReward;
    }

    public final String getCsIntCallButton() {
        return csIntCallButton;
    }

    public final void setCsIntCallButton(String csIntCallButton) {
        this.csIntCallButton = csIntCallButton;
    }

    /**
     * Returns the CS_OPEN_APP value. It is a plain getter like the CS_INT_ ones around it.
     */
    public final String getCsOpenApp() {
        return csOpenApp;
    }

    public final void setCsOpenApp(String csOpenApp) {
        this.csOpenApp = csOpenApp;
    }

    public final String getCsIntFakeCall() {
        return csIntFakeCall;
    }

    public final void setCsIntFakeCall(String csIntFakeCall) {
        this.csIntFakeCall = csIntFakeCall;
    }

    /**
     * The field and accessor names keep the single-n Anouncer spelling of the key. This differs
     * from the banner accessors, which use Announcer.
     */
    public final String getCsIntCallAnouncer() {
        return csIntCallAnouncer;
    }

    public final void setCsIntCallAnouncer(String csIntCallAnouncer) {
        this.csIntCallAnouncer = csIntCallAnouncer;
    }

    public final String getCsIntWallpaper() {
        return csIntWallpaper;
    }

    public final void setCsIntWallpaper(String csIntWallpaper) {
        this.csIntWallpaper = csIntWallpaper;
    }

    public final String getCsIntWallpaperView() {
        return csIntWallpaperView;
    }

    public final void setCsIntWallpaperView(String csIntWallpaperView) {
        this.csIntWallpaperView = csIntWallpaperView;
    }

    public final String getCsIntSettings() {
        return csIntSettings;
    }

    /**
     * No setter touches any field but its own, so the values can be set in any order.
     */
    public final void setCsIntSettings(String csIntSettings) {
        this.csIntSettings = csIntSettings;
    }
}
