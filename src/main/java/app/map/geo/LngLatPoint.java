package app.map.geo;

/**
 * A map position as longitude and latitude, the value a marker's move animation passes through.
 */
public class LngLatPoint {

    public final double longitude;
    public final double latitude;

    public LngLatPoint(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
