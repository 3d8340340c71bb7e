/*
 * Keeps a map from each text view to its validator, plus a second map with each field's last
 * result, and reports whether every field currently passes. validateField runs one field's
 * validator, records the outcome and then fires the valid or invalid listener. checkAllFields does
 * this for each field in turn. Fields added without a status start as false, and the map-based
 * constructor marks all of its fields valid.
 */
package com.ixvirio.raveguardian.validators;

import android.util.Log;
import android.widget.TextView;

import com.ixvirio.raveguardian.model.Validator;

import java.util.HashMap;
import java.util.Map;

class MultipleFieldValidator<K extends TextView, V extends Validator<K>> {
    public Map<K, V> fields;
    private Map<K, Boolean> status;

    private ValidationCallback fieldsAreValidListener;
    private ValidationCallback fieldsAreInvalidListener;

    public MultipleFieldValidator() {
        fields = new HashMap<>();
        status = new HashMap<>();
    }

    /**
     * Uses the caller's map as given and marks each of its fields valid.
     */
    public MultipleFieldValidator(Map<K, V> fields) {
        this.fields = fields;
        initStatusMap();
    }

    public void addFieldToValidate(K field, V validator) {
        fields.put(field, validator);
        status.put(field, false);
    }

    /**
     * Logs the view id and the starting status. EditContactsValidator passes true, so its fields
     * pass allFieldsAreValid until they are first validated.
     */
    public void addFieldToValidate(K field, V validator, boolean status) {
        Log.d("Validator", "Field: " + field.getId() + " | given status: " + status);
        fields.put(field, validator);
        this.status.put(field, status);
    }

    public void removeField(K field) {
        fields.remove(field);
        status.remove(field);
    }

    private void initStatusMap() {
        status = new HashMap<>(fields.size());
        for(K field : fields.keySet())
            status.put(field, true);
    }

    public void validateField(K field) {
        // The field must already be registered. The validator receives the view itself, not its
        // text.
        boolean temp = fields.get(field).validate(field);
        status.put(field, temp);

        checkValidityForAll();
    }

    public void checkAllFields() {
        // Listeners can fire once per field, because validateField re-checks the whole set after
        // each one.
        for(K field : fields.keySet()) validateField(field);
    }

    private void checkValidityForAll() {
        if(allFieldsAreValid()) {
            if(fieldsAreValidListener != null) fieldsAreValidListener.trigger();
        } else {
            if(fieldsAreInvalidListener != null) fieldsAreInvalidListener.trigger();
        }
    }

    public boolean allFieldsAreValid() {
        // Only keys of fields are checked, so each of them needs a status entry. An empty map is
        // valid.
        for(K field : fields.keySet()) if(!status.get(field)) return false;
        return true;
    }

    public boolean contains(K field) {
        return fields.containsKey(field);
    }

    public void onValidationSuccessful(ValidationCallback fieldsAreValidListener) {
        this.fieldsAreValidListener = fieldsAreValidListener;
    }

    public void onValidationFailed(ValidationCallback fieldsAreInvalidListener) {
        this.fieldsAreInvalidListener = fieldsAreInvalidListener;
    }

    interface ValidationCallback {
        public void trigger();
    }
}
