package com.dradadex.callscreen.utils

/** The main screen's tabs, by the value saved as the last tab. */
enum class MainTabs(val value: Int) {
    SETTINGS(0), KEYPAD(1), CONTACTS(2), RECENT(3), FAVOURITE(4)
}
