package com.ixvirio.raveguardian.utils;

import android.graphics.Color;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.raveguardian.model.Inbox;

/**
 * Simple util methods used for making map polygons / circles / zoom given specific parameters
 * within the map fragment.
 */

public class MapUtils {

    /**
     * Takes a string of polygon points for the alert sent to the user and thus
     * creates a Polygon which is displayed on the Google Maps fragment.
     *
     * @param inbox - Inbox object for the alert in which the polygon belongs to
     * @return the polygon object parsed from the Inbox, or null if parsing fails.
     */
    public static PolygonOptions parsePolygon(Inbox inbox){

        // Any exception while parsing gives null, so callers must check for null.
        try {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.visible(true);
            polygonOptions.addAll(inbox.parseWKTPolygon());
            polygonOptions.strokeColor(Color.rgb(255, 0, 0));
            polygonOptions.strokeWidth(3.0f);
            // An alpha of 100 of 255 gives a red fill about 39% opaque.
            polygonOptions.fillColor(Color.argb(100, 255, 0, 0));

            return polygonOptions;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Takes the circle center and radius of the alert sent to the user and thus
     * creates a Circle which is displayed on the Google Maps fragment.
     *
     * @param inbox - Inbox object for the alert in which the circle belongs to
     * @return the circle object parsed from the Inbox, or null if parsing fails.
     */
    public static CircleOptions parseCircle(Inbox inbox){

        try {

            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(inbox.parseWKTCircle());
            // CircleOptions takes the radius in meters.
            circleOptions.radius(inbox.getRadius());
            circleOptions.strokeColor(Color.rgb(255, 0, 0));
            circleOptions.strokeWidth(3.0f);
            circleOptions.fillColor(Color.argb(100, 255, 0, 0));

            return circleOptions;

        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Retrieve the (approximate) zoom level for the given circle options.
     * The zoom level drops by one for each doubling of the radius relative to 500.
     *
     * @param circleOptions - Options which stores a circle object needed to set the zoom level.
     *
     * @return - The approximated zoom level for the map
     */
    public static int getZoomLevelForCircle(CircleOptions circleOptions) {

        // Null options give zoom 0.
        int zoom = 0;
        if (circleOptions != null) {
            double radius = circleOptions.getRadius();
            double scale = radius / 500;
            // zoom = 16 − log2(radius / 500), cut to an int. For example, 500 m gives 16, 1000 m
            // gives 15, 4000 m gives 13 and 250 m gives 17.
            zoom = (int) (16 - Math.log(scale) / Math.log(2));
        }

        //one level out to create a bit of margin around the circle object.
        return zoom > 2 ? zoom - 1 : zoom;
    }
}
