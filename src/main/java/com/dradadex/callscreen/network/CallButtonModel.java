/*
 * Gson-mapped description of one call-button item. It holds strings for id, type, zip, answer and
 * decline plus an integer is_premium value, each read and written through plain getters and
 * setters. A key missing from the JSON leaves its field null, so isPremium() can return null and
 * needs a check before unboxing.
 */
package com.dradadex.callscreen.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.transition.TransitionType;

public final class CallButtonModel implements Serializable {
  @Expose
  @SerializedName("answer")
  private String answer;
  private TransitionType callButton;
  @Expose
  @SerializedName("decline")
  private String decline;
  @Expose
  @SerializedName("id")
  private String id;
  @Expose
  @SerializedName("is_premium")
  private Integer isPremium;
  @Expose
  @SerializedName("type")
  private String type;
  @Expose
  @SerializedName("zip")
  private String zip;

  public final String getAnswer() {
    return this.answer;
  }

  public final TransitionType getCallButton() {
    return this.callButton;
  }

  public final String getDecline() {
    return this.decline;
  }

  public final String getId() {
    return this.id;
  }

  public final String getType() {
    return this.type;
  }

  public final String getZip() {
    return this.zip;
  }

  public final Integer isPremium() {
    return this.isPremium;
  }

  public final void setAnswer(String answer) {
    this.answer = answer;
  }

  public final void setCallButton(TransitionType callButton) {
    this.callButton = callButton;
  }

  public final void setDecline(String decline) {
    this.decline = decline;
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final void setPremium(Integer isPremium) {
    this.isPremium = isPremium;
  }

  public final void setType(String type) {
    this.type = type;
  }

  public final void setZip(String zip) {
    this.zip = zip;
  }
}
