package com.ixvirio.raveguardian.data

import com.google.gson.annotations.SerializedName
import com.ixvirio.raveguardian.data.myProfile.AccountDataFields
import com.ixvirio.raveguardian.data.myProfile.CustomFields

/**
 * A model object that holds metadata
 * obtained from the backend.
 *
 * @property [isVoiceEnabled] if set, its safe to enable voice.
 * @property [customFields] contains a list of additional
 * data obtained from the backend
 * @property [isShowPhoto] if set the user data is presented with the photo.
 */
data class Metadata(
  @SerializedName("voiceEnabled")
  var isVoiceEnabled: Boolean = false,
  @SerializedName("customFields")
  var customFields: List<CustomFields> = arrayListOf(),
  @SerializedName("showPhoto")
  var isShowPhoto: Boolean = false
){
  /**
   * The getter never returns null; a null field reads as a new AccountDataFields.
   */
  @SerializedName("accountDataFields")
  var accountDataFields: AccountDataFields? = null
    get() = field ?: AccountDataFields()

  /**
   * A null list reads as just "en".
   */
  @SerializedName("languages")
  var languages: List<String>? = null
    get() = field ?: listOf("en")

  @SerializedName("sections")
  var sections: List<Section>? = null
    get() = field ?: emptyList()

    /**
     * Gson can leave null entries for unrecognised section names; these are dropped.
     */
    fun sectionsOrEmpty(): List<Section> = sections?.filterNotNull() ?: listOf()

  /**
   * The available sections
   */
  enum class Section {
	  ACCOUNT_DATA,
	  ADDRESS,
      EMERGENCY_CONTACTS,
	  VEHICLES,
	  CUSTOM1,
	  CUSTOM2,
	  CUSTOM3,
	  CUSTOM4,
	  CUSTOM5,
	  RAVE_911_SHARING;
	  val isCustom get() = this == CUSTOM1 || this == CUSTOM2 || this == CUSTOM3 || this == CUSTOM4 || this == CUSTOM5
	  // The trailing digit of the name, e.g. CUSTOM3 gives 3; non-custom sections give -1.
	  val customNumber get() = if(isCustom) name.last().toString().toInt() else -1
	  val isSharing get() = name == RAVE_911_SHARING.name
	  val isEmergency get() = name == EMERGENCY_CONTACTS.name
	  val isVehicle get() = name == VEHICLES.name
  }
}
