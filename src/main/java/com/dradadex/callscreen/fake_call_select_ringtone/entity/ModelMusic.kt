/*
 * Holds one audio entry: title, duration text, artist and content Uri, all nullable. It is
 * Parcelable so it can be passed through Intents or Bundles.
 */
package com.dradadex.callscreen.fake_call_select_ringtone.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ModelMusic(var musicTitle: String? = null, var musicDuration: String? = null, var musicArtist: String? = null, var musicUri: Uri? = null) :
    Parcelable {
    /**
     * Reads the fields back in the same order writeToParcel writes them, so changing one order
     * without the other corrupts the data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Uri::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(musicTitle)
        parcel.writeString(musicDuration)
        parcel.writeString(musicArtist)
        parcel.writeParcelable(musicUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when unparcelling ModelMusic.
     */
    companion object CREATOR : Parcelable.Creator<ModelMusic> {
        override fun createFromParcel(parcel: Parcel): ModelMusic {
            return ModelMusic(parcel)
        }

        override fun newArray(size: Int): Array<ModelMusic?> {
            return arrayOfNulls(size)
        }
    }

}
