/*
 * Saves one email in the private "REGISTER" preferences file and reads it back, returning an empty
 * string when none was saved.
 */
package com.ixvirio.raveguardian.data.register;

import android.content.Context;
import android.content.SharedPreferences;

public class RegisterDatasource {

  private static String KEY_EMAIL = "KEY_ORG_EMAIL";

  private SharedPreferences preferences;

  public RegisterDatasource(Context context) {
    this.preferences = context.getSharedPreferences("REGISTER", Context.MODE_PRIVATE);
  }

  public void saveEmail(String email) {
    preferences.edit().putString(KEY_EMAIL, email).apply();
  }

  public String getEmail() {
    return preferences.getString(KEY_EMAIL, "");
  }
}
