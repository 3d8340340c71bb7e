/*
 * Gson model of a phone number with a voice-enabled flag and an integer carrier value; each field
 * maps to a JSON key of the same name.
 */
package com.ixvirio.raveguardian.data.myProfile;

import com.google.gson.annotations.SerializedName;

public class MobileNumber {
  public MobileNumber() {
  }

  /**
   * Leaves carrier at its default of 0.
   */
  public MobileNumber(String phoneNumber, boolean isVoiceEnabled) {
    this.phoneNumber = phoneNumber;
    this.voiceEnabled = isVoiceEnabled;
  }

  @SerializedName("phoneNumber")
  private String phoneNumber;

  @SerializedName("voiceEnabled")
  private boolean voiceEnabled;

  @SerializedName("carrier")
  private int carrier;

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public boolean isVoiceEnabled() {
    return voiceEnabled;
  }

  public void setVoiceEnabled(boolean voiceEnabled) {
    this.voiceEnabled = voiceEnabled;
  }

  public int getCarrier() {
    return carrier;
  }

  public void setCarrier(int carrier) {
    this.carrier = carrier;
  }

  @Override
  public String toString() {
    // Prints all three fields with the number in single quotes, e.g.
    // MobileNumber{phoneNumber='123', voiceEnabled=true, carrier=0}.
    return "MobileNumber{" +
        "phoneNumber='" + phoneNumber + '\'' +
        ", voiceEnabled=" + voiceEnabled +
        ", carrier=" + carrier +
        '}';
  }
}
