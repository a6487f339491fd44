/*
 * Keeps one CameraPosition per map and replaces it whole on every update. moveCamera and each
 * animateCamera form send the update's message to apply. apply computes the new target and zoom,
 * clamps the zoom, and posts onCameraChangeFinish to the main looper. getProjection wraps the
 * camera of that moment in a ScreenProjection, which converts between LatLng and screen pixels
 * through the 0..1 Mercator plane and a world of 256·2^zoom pixels. The tap methods and
 * enterBuilding call the listeners the app registered through the setters here.
 */
package com.eltalix.vanke;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.AMapCameraInfo;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.TileProjection;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.interfaces.IProjection;

import java.lang.reflect.Constructor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * For tests: the camera of the served AMap, whose native engine doesn't run under Robolectric (its
 * camera never moves and its visible region is empty). This keeps the camera in Java on a Web
 * Mercator plane the size of the screen, applies the camera updates the app makes, tells the
 * camera listener when a move ends (on the main looper, as the map does), and hands the taps a
 * person makes on markers, the map and an indoor building to the listeners the app set.
 * Markers themselves are the served ones. Use with @Config(shadows = ShadowAMap.class).
 */
@Implements(AMap.class)
public class ShadowAMap {

    /**
     * Pixel size of one tile at zoom 0, so the whole world is 256 pixels wide at zoom 0.
     */
    private static final double TILE = 256;

    /**
     * Replaced, never changed in place, and volatile, so a read on any thread sees the latest
     * whole position. It starts at zoom 10 with no tilt or bearing.
     */
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.9, 116.4), 10, 0, 0);
    private AMap.OnCameraChangeListener cameraListener;
    private AMap.OnMarkerClickListener markerListener;
    private AMap.OnMapClickListener mapClickListener;
    private AMap.OnIndoorBuildingActiveListener indoorListener;

    /**
     * Gives the shadow that Robolectric attached to the map, so a test can reach tapMarker, tapMap
     * and enterBuilding.
     */
    public static ShadowAMap of(AMap map) {
        return Shadow.extract(map);
    }

    public boolean tapMarker(Marker marker) {
        // Returns whatever the app's marker listener returns for the tapped marker.
        return markerListener.onMarkerClick(marker);
    }

    public void tapMap(LatLng position) {
        mapClickListener.onMapClick(position);
    }

    /** The map enters a building (floors as the building lists them) or leaves it (null). */
    public void enterBuilding(String poiid, String activeFloor, String... floors) {
        // A null poiid leaves building null, so the listener is told that the map has left the
        // building.
        IndoorBuildingInfo building = null;
        if (poiid != null) {
            building = new IndoorBuildingInfo();
            building.poiid = poiid;
            building.floor_names = floors;
            building.floor_indexs = new int[floors.length];
            for (int i = 0; i < floors.length; i++) {
                // Floor indexes are 1-based and follow the order given; floors A, B, C become 1,
                // 2, 3.
                building.floor_indexs[i] = i + 1;
            }
            building.activeFloorName = activeFloor;
        }
        indoorListener.OnIndoorBuilding(building);
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        // Every camera change goes through apply, whichever public call made it.
        apply(update.getCameraUpdateFactoryDelegate());
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        // Animations take no time here: the camera jumps at once, like moveCamera.
        moveCamera(update);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            // onFinish runs synchronously right after the move, before the camera listener's
            // posted call runs.
            callback.onFinish();
        }
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, long duration, AMap.CancelableCallback callback) {
        // The duration is ignored.
        animateCamera(update, callback);
    }

    @Implementation
    protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    @Implementation
    protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        markerListener = listener;
    }

    @Implementation
    protected void setOnMapClickListener(AMap.OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The floor the app picks: the engine would draw it; here it is only taken. */
    @Implementation
    protected void setIndoorBuildingInfo(IndoorBuildingInfo building) {
    }

    @Implementation
    protected void setOnIndoorBuildingActiveListener(AMap.OnIndoorBuildingActiveListener listener) {
        indoorListener = listener;
    }

    /** Metres a pixel covers at the camera's latitude and zoom. */
    @Implementation
    protected float getScalePerPixel() {
        // Equator length 2π·6378137 m, times cos(latitude), divided by the world's pixel width. At
        // latitude 39.9 and zoom 10, that is about 40,075,017 × 0.767 / 262,144 ≈ 117 m per pixel.
        return (float) (Math.cos(Math.toRadians(camera.target.latitude)) * 2 * Math.PI * 6378137 / world(camera.zoom));
    }

    @Implementation
    protected Projection getProjection() {
        // Each call builds a new projection from the camera at that moment, so a projection kept
        // across a camera move still uses the old camera.
        return new Projection(new ScreenProjection(camera));
    }

    private static int width() {
        // Screen size comes from the system display metrics, which follow the test's configured
        // qualifiers.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int height() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static double world(float zoom) {
        // Doubles with every zoom level: zoom 10 gives 256 × 1024 = 262,144 pixels.
        return TILE * Math.pow(2, zoom);
    }

    /** The point of the Mercator plane (0..1 on both axes) where position lies. */
    private static double[] plane(LatLng position) {
        double sin = Math.sin(Math.toRadians(position.latitude));
        // x grows eastward from 0 at longitude −180, and y grows southward from 0.5 at the
        // equator. Longitude 116.4, for example, gives x = 296.4 / 360 ≈ 0.823, and latitude 0
        // gives y = 0.5.
        return new double[] {(position.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    private static LatLng fromPlane(double x, double y) {
        // Inverts plane: y = 0.5 gives sinh(0) = 0, which is latitude 0, and x = 0.5 gives
        // longitude 0.
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360 - 180);
    }

    private void apply(AbstractCameraUpdateMessage m) {
        CameraPosition now = camera;
        LatLng target = now.target;
        float zoom = now.zoom;
        switch (m.nowType) {
            case newCameraPosition:
                if (m.cameraPosition != null && m.cameraPosition.target != null) {
                    target = m.cameraPosition.target;
                }
                // A NaN zoom in the message keeps the current zoom, and a missing target keeps the
                // current target.
                if (!Float.isNaN(m.zoom)) {
                    zoom = m.zoom;
                }
                break;
            case zoomBy:
                zoom += m.amount;
                break;
            case scrollBy:
                double[] p = plane(target);
                // Pixels become plane units by dividing by the world width at the current zoom. A
                // 100-pixel scroll at zoom 10 moves x by 100 / 262,144 ≈ 0.00038, about 0.14° of
                // longitude.
                target = fromPlane(p[0] + m.xPixel / world(zoom), p[1] + m.yPixel / world(zoom));
                break;
            case newLatLngBounds:
                double[] sw = plane(m.bounds.southwest);
                double[] ne = plane(m.bounds.northeast);
                // Padding is subtracted from the screen. The floor of 1 keeps the later division
                // and logarithm finite when the padding fills the screen.
                double w = Math.max(1, width() - m.paddingLeft - m.paddingRight);
                double h = Math.max(1, height() - m.paddingTop - m.paddingBottom);
                double spanX = Math.max(ne[0] - sw[0], 1e-12);
                // On the plane, north has the smaller y, so the vertical span is south minus
                // north. Both spans are floored at 1e-12 so that bounds of a single point do not
                // divide by zero.
                double spanY = Math.max(sw[1] - ne[1], 1e-12);
                // Picks the zoom at which the bounds fit both ways: log2 of the tighter
                // pixels-per-plane ratio divided by 256. A span of 1/1024 across 800 pixels gives
                // 800 × 1024 / 256 = 3200, and log2 3200 ≈ 11.6.
                zoom = (float) (Math.log(Math.min(w / spanX, h / spanY) / TILE) / Math.log(2));
                target = fromPlane((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2);
                break;
            default:
                // Any other update type throws, so a camera call that is not handled here fails
                // the test at once.
                throw new UnsupportedOperationException("camera update " + m.nowType);
        }
        // Zoom is clamped to between 3 and 20, and tilt and bearing are always reset to 0.
        camera = new CameraPosition(target, Math.max(3, Math.min(20, zoom)), 0, 0);
        // The listener and the new position are captured first, so the posted call reports this
        // move even if another update replaces camera before the looper runs.
        AMap.OnCameraChangeListener listener = cameraListener;
        CameraPosition moved = camera;
        if (listener != null) {
            // Posting to the main looper means the listener runs when that looper next runs, not
            // inside the camera call.
            new Handler(Looper.getMainLooper()).post(() -> listener.onCameraChangeFinish(moved));
        }
    }

    /** Screen pixels of a map that fills the screen, centred on the camera's target. */
    private static final class ScreenProjection implements IProjection {
        private final CameraPosition camera;
        private final double[] centre;
        private final double world;

        ScreenProjection(CameraPosition camera) {
            this.camera = camera;
            // The centre and world width are fixed here, so every conversion uses the camera this
            // projection was built with.
            this.centre = plane(camera.target);
            this.world = world(camera.zoom);
        }

        @Override
        public LatLng fromScreenLocation(Point point) {
            // The screen's centre pixel maps to the camera target, and each pixel away from it
            // moves 1/world along the plane.
            return fromPlane(centre[0] + (point.x - width() / 2.0) / world, centre[1] + (point.y - height() / 2.0) / world);
        }

        @Override
        public Point toScreenLocation(LatLng position) {
            double[] p = plane(position);
            // Inverse of fromScreenLocation, rounded to whole pixels, so a round trip can be off
            // by up to half a pixel.
            return new Point((int) Math.round((p[0] - centre[0]) * world + width() / 2.0),
                    (int) Math.round((p[1] - centre[1]) * world + height() / 2.0));
        }

        @Override
        public VisibleRegion getVisibleRegion() {
            LatLng farLeft = fromScreenLocation(new Point(0, 0));
            LatLng farRight = fromScreenLocation(new Point(width(), 0));
            LatLng nearLeft = fromScreenLocation(new Point(0, height()));
            LatLng nearRight = fromScreenLocation(new Point(width(), height()));
            // nearLeft is the bottom-left (south-west) corner and farRight the top-right
            // (north-east) corner, which make up the bounds.
            LatLngBounds bounds = new LatLngBounds(nearLeft, farRight);
            try {
                // VisibleRegion is built through its declared constructor by reflection, with
                // setAccessible to reach it.
                Constructor<VisibleRegion> make = VisibleRegion.class.getDeclaredConstructor(int.class,
                        LatLng.class, LatLng.class, LatLng.class, LatLng.class, LatLngBounds.class);
                make.setAccessible(true);
                return make.newInstance(1, nearLeft, nearRight, farLeft, farRight, bounds);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public PointF toMapLocation(LatLng position) {
            Point p = toScreenLocation(position);
            return new PointF(p.x, p.y);
        }

        @Override
        public float toMapLenWithWin(int pixels) {
            // One map unit counts as one pixel.
            return pixels;
        }

        @Override
        public TileProjection fromBoundsToTile(LatLngBounds bounds, int x, int y) {
            return null;
        }

        @Override
        public LatLngBounds getMapBounds(LatLng position, float zoom) {
            // The requested position and zoom are ignored; the bounds are always those of the
            // current visible region.
            return getVisibleRegion().latLngBounds;
        }

        @Override
        public AMapCameraInfo getCameraInfo() {
            return null;
        }

        @Override
        public float calculateMapZoomer(LatLng position, int pixels) {
            // Returns the camera's zoom whatever position and pixel count are passed.
            return camera.zoom;
        }
    }
}
