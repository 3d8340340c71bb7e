/*
 * Holds one location fix as a Gson-mapped record: accuracy in whole meters, latitude and longitude
 * kept as decimal strings, altitude, a request time in milliseconds, a duration, a purpose and
 * granularity tag, and a battery level. Instances come from an Android Location (usually through
 * newCoarse or newFine), from explicit values, or as copies, and stay mutable through setters. The
 * comparison helpers turn the string coordinates back into doubles, treating blank as 0, and
 * measure distance with Location.distanceTo truncated to whole meters. Equality and hashing leave
 * out the request time and battery level.
 */
package com.ixvirio.raveguardian.model;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.raveguardian.utils.StringUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LocationUpdate {

    /**
     * Whole meters; the Location constructor truncates the float accuracy, so 7.9 becomes 7.
     */
    @SerializedName("accuracy")
    private int        accuracy;
    /**
     * Coordinates are stored as the text of String.valueOf and parsed back by getLatitudeDouble
     * and getLongitudeDouble whenever a distance is computed.
     */
    @SerializedName("longitude")
    private String     longitude;
    @SerializedName("latitude")
    private String     latitude;
    @SerializedName("altitude")
    private double     altitude;
    @SerializedName("timeRequestedInMillis")
    private long       timeRequestedInMillis;
    @SerializedName("duration")
    private long       duration;
    @SerializedName("purpose")
    private String     purpose;
    @SerializedName("granularity")
    private String     granularity;
    @SerializedName("batteryLevel")
    private double     batteryLevel;

    /**
     * The eight-argument constructor below sets the same fields except batteryLevel, which it
     * leaves at 0.
     */
    public LocationUpdate(int accuracy, String longitude, String latitude, double altitude, long timeInMillis, long duration, @Purpose String purpose, @Granularity String granularity, double batteryLevel) {
        this.accuracy = accuracy;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.timeRequestedInMillis = timeInMillis;
        this.duration = duration;
        this.purpose = purpose;
        this.granularity = granularity;
        this.batteryLevel = batteryLevel;
    }

    public LocationUpdate(int accuracy, String longitude, String latitude, double altitude, long timeRequestedInMillis, long duration, @Purpose String purpose, @Granularity String granularity) {
        this.accuracy = accuracy;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.timeRequestedInMillis = timeRequestedInMillis;
        this.duration = duration;
        this.purpose = purpose;
        this.granularity = granularity;
    }

    public LocationUpdate() {
    }

    /**
     * Copies only accuracy and position; request time, duration and battery level stay 0, and
     * purpose and granularity stay null.
     */
    public LocationUpdate(Location location) {
        this.accuracy = (int) location.getAccuracy();
        this.longitude = String.valueOf(location.getLongitude());
        this.latitude = String.valueOf(location.getLatitude());
        this.altitude = location.getAltitude();
    }

    /**
     * Copies all nine fields; the String fields are shared, which is harmless because strings are
     * immutable.
     */
    public LocationUpdate(LocationUpdate locationUpdate) {
        this.accuracy = locationUpdate.accuracy;
        this.longitude = locationUpdate.longitude;
        this.latitude = locationUpdate.latitude;
        this.altitude = locationUpdate.altitude;
        this.timeRequestedInMillis = locationUpdate.timeRequestedInMillis;
        this.batteryLevel = locationUpdate.batteryLevel;
        this.duration = locationUpdate.duration;
        this.granularity = locationUpdate.granularity;
        this.purpose = locationUpdate.purpose;
    }

    /**
     * Runs the Location constructor first, then tags the fix with granularity and purpose.
     */
    public LocationUpdate(Location location, @Granularity String granularity, @Purpose String purpose) {
        this(location);
        this.granularity = granularity;
        this.purpose = purpose;
        this.batteryLevel = getBatteryLevel();
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(@Purpose String purpose) {
        this.purpose = purpose;
    }

    public String getGranularity() {
        return granularity;
    }

    public void setGranularity(@Granularity String granularity) {
        this.granularity = granularity;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * A null or blank latitude reads as 0; any other text that is not a number makes parseDouble
     * throw NumberFormatException.
     */
    public double getLatitudeDouble() {
        if (StringUtils.isBlank(latitude)) {
            return 0;
        } else {
            return Double.parseDouble(latitude);
        }
    }

    public static LocationUpdate newCoarse(Location location, @Purpose String purpose) {
        return new LocationUpdate(location, Granularity.COARSE, purpose);
    }

    public static LocationUpdate newFine(Location location, @Purpose String purpose) {
        return new LocationUpdate(location, Granularity.FINE, purpose);
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getTimeRequestedInMillis() {
        return timeRequestedInMillis;
    }

    /**
     * Division is truncating, so 7,199,999 ms gives 1 hour.
     */
    public long timeRequestedInHours() {
        return TimeUnit.MILLISECONDS.toHours(timeRequestedInMillis);
    }

    public long timeRequestedInMinutes() {
        return TimeUnit.MILLISECONDS.toMinutes(timeRequestedInMillis);
    }

    /**
     * Compares whole-minute values, so sub-minute parts drop out first: 125,000 ms is 2 minutes
     * and 59,000 ms is 0, a difference of 2, which beats a threshold of 1 but not 2 because the
     * test is strictly greater.
     */
    public boolean isNewerThan(LocationUpdate locationUpdate, int thresholdInMinutes) {
        long thisTimeInMinutes = timeRequestedInMinutes();
        long comparedTimeInMinutes = locationUpdate.timeRequestedInMinutes();
        long timeDifference = thisTimeInMinutes - comparedTimeInMinutes;
        return timeDifference > thresholdInMinutes;
    }

    public void setTimeRequestedInMillis(long timeRequestedInMillis) {
        this.timeRequestedInMillis = timeRequestedInMillis;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private double getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(double batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Request time and battery level are not compared, so two fixes taken at different times at
     * the same spot with the same tags are equal; hashCode uses the same seven fields and must
     * change with this method.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationUpdate that = (LocationUpdate) o;
        return accuracy == that.accuracy &&
                Double.compare(that.altitude, altitude) == 0 &&
                duration == that.duration &&
                Objects.equals(longitude, that.longitude) &&
                Objects.equals(latitude, that.latitude) &&
                Objects.equals(purpose, that.purpose) &&
                Objects.equals(granularity, that.granularity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accuracy, longitude, latitude, altitude, duration, purpose, granularity);
    }

    @NonNull
    @Override
    public String toString() {
        return "UserLocation{" +
                "accuracy=" + accuracy +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", altitude=" + altitude +
                ", timeRequestedInMillis=" + timeRequestedInMillis +
                ", duration=" + duration +
                ", purpose='" + purpose + '\'' +
                ", granularity='" + granularity + '\'' +
                ", batteryLevel=" + batteryLevel +
                '}';
    }

    /**
     * Resets every field, but to COARSE and DYNAMIC rather than the nulls the no-argument
     * constructor leaves, so the purpose checks below work on a cleared instance.
     */
    public void clear() {
        accuracy = 0;
        altitude = 0d;
        latitude = null;
        longitude = null;
        granularity = Granularity.COARSE;
        purpose = Purpose.DYNAMIC;
        batteryLevel = 0d;
        timeRequestedInMillis = 0;
        duration = 0;
    }

    public double getLongitudeDouble() {
        if (StringUtils.isBlank(longitude)) {
            return 0;
        } else {
            return Double.parseDouble(longitude);
        }
    }

    /**
     * Only accuracy, altitude and the two coordinate strings count; newEmptyInstance stores "0.0"
     * text rather than null, so its result is not empty by this test.
     */
    public boolean isEmpty() {
        return accuracy == 0 && altitude == 0d && latitude == null && longitude == null;
    }

    /**
     * Calls equals on purpose itself, so this and the other purpose checks throw
     * NullPointerException when purpose was never set, as after the plain Location constructor.
     */
    public boolean isPanic() {
        return purpose.equals(Purpose.PANIC);
    }

    public boolean isChat() {
        return purpose.equals(Purpose.CHAT);
    }

    public boolean isTimer() {
        return purpose.equals(Purpose.TIMER);
    }

    /**
     * The distance is cast to int before the strict comparison, so 99.9 m becomes 99 and counts as
     * smaller than 100; a blank coordinate on either side is read as 0 and measured from there.
     */
    public boolean hasDistanceSmallerThan(LocationUpdate locationUpdateToCompareWithCurrentLocation, int distanceInMeters) {
        Location location1 = new Location("");
        location1.setLatitude(locationUpdateToCompareWithCurrentLocation.getLatitudeDouble());
        location1.setLongitude(locationUpdateToCompareWithCurrentLocation.getLongitudeDouble());

        Location location2 = new Location("");
        location2.setLatitude(getLatitudeDouble());
        location2.setLongitude(getLongitudeDouble());

        int distanceBetweenTwoLocations = (int) location1.distanceTo(location2);
        return distanceBetweenTwoLocations < distanceInMeters;
    }

    /**
     * Used as a holder of string constants; the annotation declares no retention or target of its
     * own, so applying it to parameters enforces nothing.
     */
    public @interface Purpose {
        String PANIC = "panic";
        String CHAT = "chat";
        String DYNAMIC = "dynamic";
        String TIMER = "timer";
    }

    public @interface Granularity {
        String COARSE = "coarse";
        String FINE = "fine";
    }

    public boolean isDynamic() {
        return purpose.equals(Purpose.DYNAMIC);
    }

    /**
     * Uses the same truncation as hasDistanceSmallerThan but with >=, so for any one pair and
     * limit exactly one of the two methods returns true.
     */
    public boolean hasDistanceGreaterThan(LocationUpdate locationUpdateToCompareWithCurrentLocation, int distanceInMeters) {
        Location location1 = new Location("");
        location1.setLatitude(locationUpdateToCompareWithCurrentLocation.getLatitudeDouble());
        location1.setLongitude(locationUpdateToCompareWithCurrentLocation.getLongitudeDouble());

        Location location2 = new Location("");
        location2.setLatitude(getLatitudeDouble());
        location2.setLongitude(getLongitudeDouble());

        int distanceBetweenTwoLocations = (int) location1.distanceTo(location2);
        return distanceBetweenTwoLocations >= distanceInMeters;
    }

    /**
     * Reads only its two arguments, never this instance, and returns the truncated distance in
     * meters.
     */
    public int getDistanceBetweenLocations(LocationUpdate locationUpdate1, LocationUpdate locationUpdate2) {
        Location location1 = new Location("l1");
        location1.setLatitude(locationUpdate1.getLatitudeDouble());
        location1.setLongitude(locationUpdate1.getLongitudeDouble());

        Location location2 = new Location("l2");
        location2.setLatitude(locationUpdate2.getLatitudeDouble());
        location2.setLongitude(locationUpdate2.getLongitudeDouble());
        return (int) location1.distanceTo(location2);
    }

    /**
     * Reads only the two arguments, not this instance. A null incoming update returns true.
     * Otherwise it is true only when the incoming accuracy value exceeds the current one by more
     * than the threshold: current 10, incoming 30, threshold 15 gives a difference of 20 and true,
     * while incoming 5 returns false at once because current is already greater or equal.
     */
    public boolean hasAccuracyGreaterThan(@NonNull LocationUpdate currentLocation, @Nullable LocationUpdate incomingUpdate, int accuracyThresholdInMeters) {
        if (incomingUpdate == null) {
            return true;
        }
        int currentLocationAccuracy = currentLocation.accuracy;
        int incomingLocationAccuracy = incomingUpdate.accuracy;

        if (currentLocationAccuracy >= incomingLocationAccuracy) {
            return false;
        }

        int accuracyDifference = Math.abs(incomingLocationAccuracy - currentLocationAccuracy);

        return accuracyDifference > accuracyThresholdInMeters;
    }

    /**
     * Zero position as "0.0" strings, DYNAMIC purpose, COARSE granularity, battery level 0.
     */
    public static LocationUpdate newEmptyInstance() {
        return new LocationUpdate(0, "0.0", "0.0", 0, 0, 0, Purpose.DYNAMIC, Granularity.COARSE);
    }
}
