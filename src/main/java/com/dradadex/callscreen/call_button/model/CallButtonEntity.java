package com.dradadex.callscreen.call_button.model;

import com.dradadex.callscreen.network.CallButtonModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one page of call buttons: status fields, the entries, and a flag for whether
 * another page exists.
 */
public final class CallButtonEntity implements Serializable {
  @Expose
  @SerializedName("code")
  private Integer code;
  @Expose
  @SerializedName("data")
  private List<CallButtonModel> data;
  @Expose
  @SerializedName("is_next_page")
  private Integer is_next_page;
  @Expose
  @SerializedName("status")
  private String status;

  public final Integer getCode() {
    return this.code;
  }

  public final List<CallButtonModel> getData() {
    return this.data;
  }

  public final String getStatus() {
    return this.status;
  }

  public final Integer is_next_page() {
    return this.is_next_page;
  }
}
