/*
 * Holds one contact's id, names, phone details and two link strings as an observable data-binding
 * model, and turns that contact into a Guardian for the timer. Getters marked @Bindable feed the
 * layout, and the setters for id, names, url and uri raise property-change notifications so bound
 * views refresh. The name getters turn null into an empty string, and getName and newFrom rely on
 * that. Equality and hashing cover all seven fields.
 */
package com.ixvirio.raveguardian.mvp.timer.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.annimon.stream.Optional;
import com.ixvirio.raveguardian.data.timer.Guardian;
import com.ixvirio.raveguardian.utils.StringUtils;

import java.util.Objects;

/**
 * Model class holding values to bind to the Timer UI
 */
public class TimerData extends BaseObservable {

    private long mId;
    private String mFirstName;
    private String mLastName;
    private String mPhoneNumber;
    private String mPhoneType;
    private String mUrl;
    private String mUri;

    public TimerData(long id,
                     String firstName,
                     String lastName,
                     String phoneNumber,
                     String phoneType,
                     String url,
                     String uri ) {
        mId = id;
        mFirstName = firstName;
        mLastName = lastName;
        mPhoneNumber = phoneNumber;
        mPhoneType = phoneType;
        mUrl = url;
        mUri = uri;
    }

    @Bindable
    public long getId() {
        return mId;
    }

    @Bindable
    public String getLastName() {
        // A null name becomes "", so bindings and getName never show the text "null".
        return Optional.ofNullable(mLastName).orElse("");
    }

    @Bindable
    public String getFirstName() {
        return Optional.ofNullable(mFirstName).orElse("");
    }

    @Bindable
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Bindable
    public String getPhoneType() {
        return mPhoneType;
    }

    @Bindable
    public String getUrl() {
        return mUrl;
    }

    @Bindable
    public String getUri() {
        return mUri;
    }

    @Bindable
    public String getInitials() {
        // Takes the first character of each name: "Ann" and "Lee" give "AL", a null first name
        // with "Lee" gives "L", and two null names give "".
        return getInitial(mFirstName) + getInitial(mLastName);
    }

    public boolean hasInitials() {
        return !StringUtils.isNullOrBlank(getInitials());
    }

    public void setId(long id) {
        mId = id;
        // notifyPropertyChanged takes a binding field id, and each notifying setter passes its
        // own, so only views bound to that property refresh.
        notifyPropertyChanged(19);
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
        notifyPropertyChanged(15);
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
        notifyPropertyChanged(1);
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setPhoneType(String phoneType) {
        mPhoneType = phoneType;
    }

    public void setUrl(String url) {
        mUrl = url;
        notifyPropertyChanged(12);
    }

    public void setUri(String uri) {
        mUri = uri;
        notifyPropertyChanged(10);
    }

    private String getInitial(String name) {
        if (name != null && name.length() > 0) {
            // A one-character name is returned whole, which is the same as its first character.
            return name.length() > 1 ?
                    name.substring(0, 1) :
                    name;
        } else {
            return "";
        }
    }

    private String getName() {
        // Built from the null-safe getters, so a contact with only the first name "Ann" gives "Ann
        // " with a trailing space.
        return getFirstName() + " " + getLastName();
    }

    public boolean hasUrl() {
        return !StringUtils.isNullOrBlank(mUrl);
    }

    public boolean hasUri() {
        return !StringUtils.isNullOrBlank(mUri);
    }

    /**
     * The contact type is fixed to "mobile", the phone number becomes the contact and the full
     * name becomes the identifier. The id, phone type, url and uri are not carried over.
     */
    public Guardian newFrom() {
        Guardian guardian = new Guardian();
        guardian.setType("mobile");
        guardian.setContact(mPhoneNumber);
        guardian.setIdentifier(getName());
        return guardian;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TimerData timerData = (TimerData) o;

        return mId == timerData.mId
                && Objects.equals(mFirstName, timerData.mFirstName)
                && Objects.equals(mLastName, timerData.mLastName)
                && Objects.equals(mPhoneNumber, timerData.mPhoneNumber)
                && Objects.equals(mPhoneType, timerData.mPhoneType)
                && Objects.equals(mUrl, timerData.mUrl)
                && Objects.equals(mUri, timerData.mUri);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal instances get equal hash
        // codes.
        return Objects.hash(mId, mFirstName, mLastName, mPhoneNumber, mPhoneType, mUrl, mUri);
    }
}
