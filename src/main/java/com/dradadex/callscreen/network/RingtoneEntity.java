/*
 * Holds one decoded ringtone list response: a numeric code, a status string, the RingtoneModel
 * items under data and the integer under is_next_page. Gson builds the list elements from the
 * declared element type. Any key missing from the JSON leaves its field null, data included, so
 * callers that iterate getData() must handle null.
 */
package com.dradadex.callscreen.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class RingtoneEntity implements Serializable {
  @Expose
  @SerializedName("code")
  private Integer code;
  @Expose
  @SerializedName("data")
  private List<RingtoneModel> data;
  @Expose
  @SerializedName("is_next_page")
  private Integer is_next_page;
  @Expose
  @SerializedName("status")
  private String status;

  public final Integer getCode() {
    return this.code;
  }

  public final List<RingtoneModel> getData() {
    return this.data;
  }

  public final String getStatus() {
    return this.status;
  }

  public final Integer is_next_page() {
    return this.is_next_page;
  }

  public final void setCode(Integer code) {
    this.code = code;
  }

  public final void setData(List<RingtoneModel> data) {
    this.data = data;
  }

  public final void setStatus(String status) {
    this.status = status;
  }

  public final void set_next_page(Integer is_next_page) {
    this.is_next_page = is_next_page;
  }
}
