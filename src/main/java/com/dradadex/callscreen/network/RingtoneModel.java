/*
 * Holds one ringtone item decoded by Gson, mapping ringtone_name to name, ringtone_path to path
 * and is_premium to a boxed Integer. Fields absent from the JSON stay null, so isPremium() may
 * return null and name or path may be missing.
 */
package com.dradadex.callscreen.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RingtoneModel implements Serializable {
  @Expose
  @SerializedName("is_premium")
  private Integer isPremium;
  @Expose
  @SerializedName("ringtone_name")
  private String name;
  @Expose
  @SerializedName("ringtone_path")
  private String path;

  public final String getName() {
    return this.name;
  }

  public final String getPath() {
    return this.path;
  }

  public final Integer isPremium() {
    return this.isPremium;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setPath(String path) {
    this.path = path;
  }

  public final void setPremium(Integer isPremium) {
    this.isPremium = isPremium;
  }
}
