/*
 * Holds one image wallpaper item decoded by Gson: the image path, a thumbnail path and an integer
 * is_premium value, each exposed through a getter and a setter. A key absent from the JSON leaves
 * its field null, and isPremium() returns the boxed value, so callers that unbox it must check for
 * null first.
 */
package com.dradadex.callscreen.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ImageWallpaperModel implements Serializable {

    @SerializedName("path_image")
    @Expose
    private String pathImage;
    @SerializedName("path_thumbnail")
    @Expose
    private String pathThumbnail;
    @SerializedName("is_premium")
    @Expose
    private Integer isPremium;

    public final String getPathImage() {
        return pathImage;
    }

    public final void setPathImage(String pathImage) {
        this.pathImage = pathImage;
    }

    public final String getPathThumbnail() {
        return pathThumbnail;
    }

    public final void setPathThumbnail(String pathThumbnail) {
        this.pathThumbnail = pathThumbnail;
    }

    public final Integer isPremium() {
        return isPremium;
    }

    public final void setPremium(Integer isPremium) {
        this.isPremium = isPremium;
    }

}
