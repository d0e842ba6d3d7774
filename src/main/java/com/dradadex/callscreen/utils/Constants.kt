/*
 * App-wide keys and values, gathered in one singleton object: JSON and remote keys, folder and
 * file names, intent extras and actions, notification IDs, request codes, loader IDs, column
 * positions, and a few lists. Most are const, so each use site gets the literal value, and
 * changing one means rebuilding every module that reads it. The three ArrayList properties are
 * ordinary fields on the object instead, shared by every caller and open to change at run time.
 */
package com.dradadex.callscreen.utils

object Constants {
    /**
     * Each JSON key names one kind of content. Lookups must use these constants, since the string
     * text is the only link to the data.
     */
    const val JSON_IMAGE_WALLPAPER_KEY: String = "image_wallpaper"
    const val JSON_VIDEO_WALLPAPER_KEY: String = "video_wallpaper"
    const val JSON_CALL_BUTTON_KEY: String = "call_button"
    const val JSON_RINGTONE_KEY: String = "ringtone"

    /**
     * Both constants hold the same string, so the remote lookup and the raw lookup agree only
     * while the two are kept equal.
     */
    const val CALL_SCREEN_JSON_V2_REMOTE_KEY: String = "call_screen_json_v2"
    const val CALL_SCREEN_JSON_V2_RAW_NAME: String = "call_screen_json_v2"

    const val MAIN_DIR_NAME: String = "callscreen"
    const val PHOTO_DIR_NAME: String = "photo"
    const val WALLPAPER_DIR_NAME: String = "wallpapers"
    const val VIDEO_DIR_NAME: String = "videos"
    const val RINGTONE_DIR_NAME: String = "rintones"
    /**
     * The feed prefixes end in an underscore, so a suffix added to one stays separate; for
     * example, image_wallpaper_ plus 3 gives image_wallpaper_3.
     */
    const val IMAGE_WALLPAPER_FEED_PREFIX: String = "image_wallpaper_"
    const val VIDEO_WALLPAPER_FEED_PREFIX: String = "video_wallpaper_"
    const val RINGTONE_FEED_PREFIX: String = "ringtone_"
    const val CALL_BUTTON_DIR_NAME: String = "call_button"
    const val CALL_BUTTON_FEED_NAME: String = "call_button"
    const val APP_INTRO: String = "appintro"
    /**
     * FAKE_CALL_AUDIO_DIR and FAKE_CALL_AUDIO_DIR_NAME hold the same string, so either one builds
     * the same folder name.
     */
    const val FAKE_CALL_AUDIO_DIR: String = "fake_call_audio"
    const val FAKE_CALL_AUDIO_DIR_NAME: String = "fake_call_audio"

    /**
     * SUCCESS_TYPE is a String, while the six codes after it are distinct Ints from 1 to 6. Code
     * that branches on them must treat each number as exactly one case.
     */
    const val SUCCESS_TYPE: String = "success_type"
    const val SUCCESS_TYPE_WALLPAPER: Int = 1
    const val SUCCESS_TYPE_RINGTONE: Int = 2
    const val SUCCESS_TYPE_CALLER_INFO: Int = 3
    const val SUCCESS_TYPE_CALLER_NAME: Int = 4
    const val SUCCESS_TYPE_FLASH_ON_CALL: Int = 5
    const val SUCCESS_TYPE_SPEED_DIAL: Int = 6
    const val ALLOW_OVERRIDE_VERSION: Boolean = false
    const val PERMISSIONS_ALLOWED: Int = 137

    const val FAKE_CALL_RINGTONE_DIR_NAME: String = "fake_call_ringtone"
    const val FAKE_CALL_RINGTONE_NAME: String = "fake_ringtone.mp3"

    const val FAKE_CALL_DIR: String = "fake_call"
    const val FAKE_CALL_IMAGE_NAME: String = "fake_call_image.png"
    const val FAKE_CALL_DECLINED: String = "fake_call_decline"
    const val FAKE_CALL_ACCEPTED: String = "fake_call_accepted"

    const val PAYLOAD: String = "payload"
    const val TOUCH_POINT: String = "touchPoint"
    const val WALLPAPER_FILE_NAME: String = "wallpaper_file_name"
    const val WALLPAPER_TYPE: String = "wallpaper_type"
    const val CALL_BUTTON_TYPE: String = "call_button_type"
    const val CALL_BUTTON_ANIM_TYPE: String = "call_button_anim_type"
    const val CALL_BUTTON_ID: String = "call_button_id"
    /**
     * The text of SPEED_DIAL_SLOT differs from its name. Matching must go through the constant,
     * not a retyped string.
     */
    const val SPEED_DIAL_SLOT: String = "sppeddial"
    /**
     * These lists are vals of type ArrayList rather than const, because const allows only
     * primitives and String. The reference can't be reassigned, but its contents can change, and
     * any change is seen by every reader.
     */
    val lorbeNexNumber: ArrayList<Int> = arrayListOf<Int>(1, 2, 3, 4, 5, 6, 7)
    val lorbeNexDuration: ArrayList<Int> = arrayListOf<Int>(1, 2, 3, 4, 5)
    const val UPDATE_CALL_TO_CONFERENCE: String = "update_call_to_conference"
    const val UPDATE_CALL_LIST: String = "update_call_list"
    const val UPDATE_CALL_STATE: String = "update_call_state"
    const val MAIN_PREFS: String = "PREFS"
    /**
     * Positions run 0 to 8 with no gaps, so each one is correct only while the columns they index
     * keep this order.
     */
    const val ID_COLUMN_INDEX: Int = 0
    const val NUMBER_COLUMN_INDEX: Int = 1
    const val VOICEMAIL_URI_COLUMN_INDEX: Int = 2
    const val NUMBER_PRESENTATION_COLUMN_INDEX: Int = 3
    const val PHONE_ACCOUNT_COMPONENT_NAME_COLUMN_INDEX: Int = 4
    const val PHONE_ACCOUNT_ID_COLUMN_INDEX: Int = 5
    const val TRANSCRIPTION_COLUMN_INDEX: Int = 6
    const val COUNTRY_ISO_COLUMN_INDEX: Int = 7
    const val DATE_COLUMN_INDEX: Int = 8
    const val CALL_LOG_DISPLAY_LIMIT: Int = 120

    /**
     * The mode codes 111, 222 and 333 reuse the same numbers as the loader IDs below. A bare
     * number can't tell the two groups apart.
     */
    const val MODE_TYPE_DARK: Int = 111
    const val MODE_TYPE_LIGHT: Int = 222
    const val MODE_TYPE_SYSTEM_DEFAULT: Int = 333

    /**
     * 12345 fits in the lower 16 bits, which androidx FragmentActivity requires of request codes.
     */
    const val REQUEST_CODE_PICK_CONTACT: Int = 12345

    const val TEMP_BG_FILE_NAME: String = "tempbg"

    const val FAKE_CALL_SCHEDULE_REQUEST_CODE: Int = 434
    /**
     * Six ascending Long values, from 10000 to 1800000. Like the lists above, this list is mutable
     * and shared.
     */
    val valteBexTiming: ArrayList<Long> = arrayListOf<Long>(10000, 30000, 60000, 300000, 900000, 1800000)

    const val DIRECTORY_SEPARATOR: Char = '/'
    const val EXTENSION_SEPARATOR: Char = '.'

    const val NO_CONTACT_FOUND: Long = -1
    const val FAKE_CALLER_NAME: String = "Boss"
    const val FAKE_CALLER_NUMBER: String = "09999999999"

    /**
     * The three picker request codes are distinct (123, 456, 321), so each result can be routed
     * back to the picker that asked for it.
     */
    const val CALLER_NAME_COUNT_PICK_REQUEST_CODE: Int = 123
    const val CALLER_NAME_DURATION_PICK_REQUEST_CODE: Int = 456
    const val CALLER_NAME_LANGUAGE_PICK_REQUEST_CODE: Int = 321

    const val LOADER_CONTACT_NUMBER_ID: Int = 111
    const val LOADER_CONTACT_EMAIL_ID: Int = 222
    const val LOADER_CONTACT_SOURCE_ID: Int = 333
    const val LOADER_CONTACT_CALL_LOG: Int = 444
    const val LOOKUP_KEY: String = "lookupkey"

    const val TOKEN_CALL_CONTACT: Int = 2
    const val TOKEN_SHOW_CONTACT_FOR_NUMBER: Int = 3
    /**
     * Same string as the platform Intent.ACTION_CALL.
     */
    const val CALL_ACTION: String = "android.intent.action.CALL"
    const val LAST_TAB_PREF: String = "LAST_TAB_PREF"

    /**
     * The fully qualified name of the platform TelecomManager class, held as text.
     */
    const val TELECOM_MANAGER_CLASS: String = "android.telecom.TelecomManager"
    const val REQUEST_PERMISSIONS_CODE: Int = 10
    const val EXTRA_MISSED_CALL_COUNT: String = "MISSED_CALL_COUNT"
    const val EXTRA_MISSED_CALL_NUMBER: String = "MISSED_CALL_NUMBER"
    const val SMS_URI_PREFIX: String = "sms:"
    const val HELP_TYPE_CALLSCREEN: Int = 0
    const val HELP_TYPE_PAYMENT: Int = 1

    // Extra keys used in notification intents
    const val EXTRA_PHONE_NUMBER_DATA_ID: String = "phone_number_data_id"

    // Actions for missed call notification intents
    const val ACTION_MARK_NEW_MISSED_CALLS_AS_OLD: String = "com.dradadex.callscreen.service.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD"
    /**
     * Both actions carry the app's package prefix, so they can't clash with actions defined by
     * other apps.
     */
    const val ACTION_UPDATE_MISSED_CALL_NOTIFICATIONS: String = "com.dradadex.callscreen.service.UPDATE_MISSED_CALL_NOTIFICATIONS"

    /**
     * Each notification ID is distinct (1, 1002, 1008, 1009), because posting with an ID already
     * showing replaces that notification.
     */
    const val MISSED_CALL_NOTIFICATION_ID: Int = 1
    /**
     * -1 lies below any real count, which is zero or more, so it can mark the count as unknown.
     */
    const val UNKNOWN_MISSED_CALL_COUNT: Int = -1

    const val CALL_REMINDER_NOTIFICATION_ID: Int = 1002
    /**
     * These three strings equal the platform TelecomManager extras and action for missed-call
     * notifications, so they match what the system sends.
     */
    const val EXTRA_NOTIFICATION_COUNT: String = "android.telecom.extra.NOTIFICATION_COUNT"
    const val EXTRA_NOTIFICATION_PHONE_NUMBER: String = "android.telecom.extra.NOTIFICATION_PHONE_NUMBER"
    const val ACTION_SHOW_MISSED_CALLS_NOTIFICATION: String = "android.telecom.action.SHOW_MISSED_CALLS_NOTIFICATION"

    const val ACCEPT_DECLINE_NOTIFICATION_ID: Int = 1008
    const val FAKE_ACCEPT_DECLINE_NOTIFICATION_ID: Int = 1009

    const val NOTIFICATION_ACTION_ACCEPT: String = "Accept"
    const val NOTIFICATION_ACTION_DECLINE: String = "Decline"
    const val NOTIFICATION_ACTION_FAKE_ACCEPT: String = "FakeAccept"
    const val NOTIFICATION_ACTION_FAKE_DECLINE: String = "FakeDecline"
    const val NOTIFICATION_TYPE_WALLPAPER: String = "wallpaper"
    const val NOTIFICATION_TYPE_GENERAL: String = "general"
    const val NOTIFICATION_TYPE_RINGTONE: String = "ringtone"
    const val NOTIFICATION_ACTION_CALL_BACK: String = "CALL_BACK"
    const val NOTIFICATION_ACTION_SMS: String = "SMS"

    const val NOTIFICATION_CHANNEL_ID: String = "notification_channel_id"
    const val NOTIFICATION_CHANNEL_DEFAULT_ID: String = "FAKE_CALL_1234567891011121"

    const val IMAGE_CACHE_INITIAL_CAPACITY: Int = 256
}
