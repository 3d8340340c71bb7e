/*
 * Models one emergency contact as a name, a relationship, a numeric id and an ordered list of
 * contact methods, where index 0 is the primary method and index 1 the alternative. Gson maps the
 * annotated fields. The Parcelable methods carry the name, methods, relationship and id between
 * components. First and last name are kept only in memory and are converted to or from the full
 * name through updateFirstAndLastName and updateName.
 */
package com.ixvirio.raveguardian.data.myProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvirio.raveguardian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContact implements Parcelable {
  @SerializedName("name")
  private String name;

  @SerializedName("contactMethods")
  private List<ContactMethod> contactMethods = new ArrayList<>();

  @SerializedName("relationship")
  private String relationship;

  @Expose(serialize = false, deserialize = false)
  private String firstName;

  @Expose(serialize = false, deserialize = false)
  private String lastName;

  private int id;

  public static final Creator<EmergencyContact> CREATOR = new Creator<EmergencyContact>() {
    @Override
    public EmergencyContact createFromParcel(Parcel in) {
      return new EmergencyContact(in);
    }

    @Override
    public EmergencyContact[] newArray(int size) {
      return new EmergencyContact[size];
    }
  };

  /**
   * Starts with two blank methods so the primary and alternative slots exist. Such a contact is
   * therefore not empty by isEmpty until clearMethods runs or the list is replaced.
   */
  public EmergencyContact() {
    contactMethods.add(new ContactMethod());
    contactMethods.add(new ContactMethod());
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; changing one side alone misaligns
   * every later value. firstName and lastName come back null.
   */
  protected EmergencyContact(Parcel in) {
    name = in.readString();
    contactMethods = in.createTypedArrayList(ContactMethod.CREATOR);
    relationship = in.readString();
    id = in.readInt();
  }

  /**
   * The methods go into a fresh list, so adding or removing methods on the copy leaves the source
   * list alone, but both lists refer to the same ContactMethod objects.
   */
  public static EmergencyContact newInstance(EmergencyContact contact) {
    EmergencyContact emergencyContact = new EmergencyContact();
    emergencyContact.setFirstName(contact.firstName);
    emergencyContact.setLastName(contact.lastName);
    emergencyContact.setId(contact.id);
    emergencyContact.setName(contact.name);
    emergencyContact.contactMethods = new ArrayList<>(contact.contactMethods);
    emergencyContact.setRelationship(contact.relationship);
    return emergencyContact;
  }

  public List<ContactMethod> getContactMethods() {
    return contactMethods;
  }

  public boolean removeContactMethod(ContactMethod method) {
    return this.contactMethods.remove(method);
  }

  public List<ContactMethod> getMethods() {
    return contactMethods;
  }

  /**
   * The fallback is not added to the list, so changes made to it are not kept.
   */
  public ContactMethod getPrimary() {
    if (contactMethods.size() < 1) {
      return new ContactMethod();
    }
    return contactMethods.get(0);
  }

  public ContactMethod getAlternative() {
    if (contactMethods.size() < 2) {
      return new ContactMethod();
    }
    return contactMethods.get(1);
  }

  public void setPrimaryMethod(ContactMethod primaryMethod) {
    if (contactMethods.size() == 0) {
      contactMethods.add(new ContactMethod());
    }
    contactMethods.set(0, primaryMethod);
  }

  /**
   * Pads with blank methods until index 1 exists. For example, an empty list grows to a blank
   * primary followed by the given method.
   */
  public void setSecondaryMethod(ContactMethod secondaryMethod) {
    while (contactMethods.size() < 2) {
      contactMethods.add(new ContactMethod());
    }
    contactMethods.set(1, secondaryMethod);
  }

  public String getRelationship() {
    return StringUtils.isBlank(relationship) ? "" : relationship;
  }

  public String getRelationshipOrNone() {
    return StringUtils.isBlank(relationship) ? "N/A" : relationship;
  }

  public void setRelationship(String relationship) {
    // Null or blank values are stored unchanged and anything else is trimmed, so " Sister "
    // becomes "Sister".
    this.relationship = StringUtils.isNullOrBlank(relationship) ? relationship : relationship.trim();
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = StringUtils.isNullOrBlank(firstName) ? firstName : firstName.trim();
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = StringUtils.isNullOrBlank(lastName) ? lastName : lastName.trim();
  }

  public boolean isEmpty() {
    // True only when the name is blank and the list holds no methods at all, not even blank ones.
    return StringUtils.isBlank(name) && contactMethods.isEmpty();
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeTypedList(contactMethods);
    dest.writeString(relationship);
    dest.writeInt(id);
  }

  public void updateName() {
    // Joins with one space: "Ann" and "Lee" give "Ann Lee".
    setName(getFirstName() + " " + getLastName());
  }

  public void updateFirstAndLastName() {
    if (StringUtils.isBlank(name)) {
      return;
    }

    // Several words are split at the last space, so "Mary Ann Smith" gives first name "Mary Ann"
    // and last name "Smith". A single word becomes the first name and leaves lastName as it was.
    if (name.split("\\s+").length > 1) {

      lastName = name.substring(name.lastIndexOf(" ") + 1);
      firstName = name.substring(0, name.lastIndexOf(' '));
    }
    else {
      firstName = name;
    }

  }

  public void clearMethods() {
    contactMethods.clear();
  }

  public void setContactMethods(List<ContactMethod> contactMethods) {
    this.contactMethods = contactMethods;
  }
}
