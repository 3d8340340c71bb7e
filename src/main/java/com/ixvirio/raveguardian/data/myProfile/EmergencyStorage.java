/*
 * Persists emergency contacts through BaseStorage under its own key. Empty contacts are dropped
 * and at most the last three are kept, both when saving and when reading.
 */
package com.ixvirio.raveguardian.data.myProfile;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EmergencyStorage extends BaseStorage<EmergencyContact> {
  private static final String EMERGENCY_CONTACT_KEY = "emergency_contact_key";

  public EmergencyStorage(Context context) {
    super(context);
  }

  @Override
  public void store(List<EmergencyContact> emergencyContacts) {
    // Runs synchronously on the calling thread. For example, five contacts with one empty leave
    // four, and the last three of those are stored in their original order.
    super.store(Observable.fromIterable(emergencyContacts)
        .filter(emergencyContact -> !emergencyContact.isEmpty())
        .takeLast(3)
        .toList()
        .blockingGet());
  }

  @Override
  public List<EmergencyContact> getItems() {
    return Observable.fromIterable(super.getItems())
        .filter(emergencyContact -> !emergencyContact.isEmpty())
        .takeLast(3)
        .toList()
        .blockingGet();
  }

  @Override
  protected Type getListType() {
    return new TypeToken<ArrayList<EmergencyContact>>(){}.getType();
  }

  @Override
  protected String withKey() {
    return EMERGENCY_CONTACT_KEY;
  }
}
