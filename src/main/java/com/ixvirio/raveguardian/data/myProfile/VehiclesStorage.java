/*
 * Persists vehicles through BaseStorage under its own key, applying the same rule on write and on
 * read. Vehicles whose isEmpty reports true are dropped, and at most the last three remain.
 */
package com.ixvirio.raveguardian.data.myProfile;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VehiclesStorage extends BaseStorage<Vehicle> {

  private static final String VEHICLE_KEY = "vehicles_key";

  public VehiclesStorage(Context context) {
    super(context);
  }

  @Override
  public void store(List<Vehicle> vehicles) {
    // Filtering before takeLast means empty entries never use up one of the three slots.
    // blockingGet returns the list on the calling thread.
    super.store(Observable.fromIterable(vehicles)
        .filter(vehicle -> !vehicle.isEmpty())
        .takeLast(3)
        .toList()
        .blockingGet());
  }

  @Override
  public List<Vehicle> getItems() {
    return Observable.fromIterable(super.getItems())
        .filter(vehicle -> !vehicle.isEmpty())
        .takeLast(3)
        .toList()
        .blockingGet();
  }

  @Override
  protected Type getListType() {
    return new TypeToken<ArrayList<Vehicle>>() {
    }.getType();
  }

  @Override
  protected String withKey() {
    return VEHICLE_KEY;
  }
}
