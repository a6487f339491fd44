package com.eltalix.vanke.fragment.home;

import static com.eltalix.vanke.fragment.home.HomeScreens.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.map.cluster.ClusterItem;
import app.map.cluster.ClusterManager;
import app.map.cluster.ClusterManager2;
import app.map.geo.HomeUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.eltalix.vanke.ShadowAMap;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.enums.ClusterType;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.map.RegionItem;
import com.eltalix.vanke.model.map.RegionProjectItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the Home tab's maps and lists rest on: clustering by distance, status by code prefix, floors. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class, qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeMapRulesTest {

    private static final LatLng CENTRE = new LatLng(31.9242, 120.2968);

    /** A point the given metres east and north of the centre. */
    private static LatLng at(double east, double north) {
        return new LatLng(CENTRE.latitude + north / 111_320, CENTRE.longitude + east / (111_320 * Math.cos(Math.toRadians(CENTRE.latitude))));
    }

    private static AMap mapAt(float zoom) {
        AMap map = new TextureMapView(RuntimeEnvironment.getApplication()).getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(CENTRE, zoom));
        return map;
    }

    private static Set<List<Integer>> after(Object clusterManager, AMap map, float zoom, int markers) {
        map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        TestBackend.await(() -> markers(clusterManager).size() == markers);
        return new HashSet<>(markers(clusterManager).values());
    }

    /** Items closer than 100 px at the zoom share a marker; none do from zoom 19; off-screen items get none. */
    @Test
    public void markersJoinItemsCloserThanTheGridAtTheZoom() {
        AMap map = mapAt(18);
        List<ClusterItem> items = new ArrayList<>();
        items.add(new RegionItem(at(0, 0), "a", 0, ClusterType.SHOP, "", 1));
        items.add(new RegionItem(at(30, 0), "b", 1, ClusterType.CAMERA, "", 2));
        items.add(new RegionItem(at(0, 200), "c", 2, ClusterType.DEVOPS, "", 3));
        items.add(new RegionItem(at(0, 50_000), "far", 3, ClusterType.DEVOPS, "", 4));
        ClusterManager2 facilities = new ClusterManager2(map, items, 100, RuntimeEnvironment.getApplication());
        // 18: about 0.5 m a pixel, so 50 m join
        assertEquals(Set.of(List.of(1, 2), List.of(3)), after(facilities, map, 18, 2));
        assertEquals(Set.of(List.of(1), List.of(2), List.of(3)), after(facilities, map, 19, 3));
        assertEquals(Set.of(List.of(1, 2, 3)), after(facilities, map, 16, 1));

        AMap projectsMap = mapAt(10);
        List<ClusterItem> projects = new ArrayList<>();
        projects.add(new RegionProjectItem(at(0, 0), "p", 0, ClusterType.PROJECT, "", 100, true));
        projects.add(new RegionProjectItem(at(0, -30_000), "q", 1, ClusterType.PROJECT, "", 110, true));
        ClusterManager overview = new ClusterManager(projectsMap, projects, 100, RuntimeEnvironment.getApplication());
        // 10: about 130 m a pixel, so 13 km join; 8: about 520 m, so 52 km
        assertEquals(Set.of(List.of(100), List.of(110)), after(overview, projectsMap, 10, 2));
        assertEquals(Set.of(List.of(100, 110)), after(overview, projectsMap, 8, 1));
    }

    private static List<HomeAllDataDetailModel> facilities(String json) {
        return new Gson().fromJson(json, new TypeToken<List<HomeAllDataDetailModel>>() { }.getType());
    }

    private static List<Integer> ids(List<HomeAllDataDetailModel> models) {
        List<Integer> ids = new ArrayList<>();
        for (HomeAllDataDetailModel model : models) {
            ids.add(model.getSubjectCatalogId());
        }
        return ids;
    }

    /** Each status tab keeps the facilities of its code prefixes, grouped in the order of its prefixes. */
    @Test
    public void statusTabsKeepTheirCodePrefixes() {
        List<HomeAllDataDetailModel> all = facilities("[{subjectCatalogId:1,codePrefix:'ZWOPWB_01'},{subjectCatalogId:2,codePrefix:'ZWODP_01'},"
                + "{subjectCatalogId:3,codePrefix:'ZWOSXT_01'},{subjectCatalogId:4,codePrefix:'ZWORY_01'},{subjectCatalogId:5,codePrefix:'ZWOQY_01'},"
                + "{subjectCatalogId:6,codePrefix:'ZWOZJSB_01'},{subjectCatalogId:7,codePrefix:'ZWOJFSXT_01'},{subjectCatalogId:8,codePrefix:'ZWOXFB_01'},"
                + "{subjectCatalogId:9,codePrefix:'ZWOXM_01'}]");
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9), ids(HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_ALL, all)));
        assertEquals(List.of(3, 7, 1, 8, 6), ids(HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_EQUIPMENT, all)));
        assertEquals(List.of(4), ids(HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_DEV_OPS, all)));
        assertEquals(List.of(2), ids(HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_STORE, all)));
        assertEquals(List.of(5), ids(HomeUtils.filterByStatus(IVanKeMallStatus.VANKE_MONITOR_AREA, all)));
        // the project's own entry never reaches the facility map
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8), ids(HomeUtils.excludeByCodePrefix("ZWOXM_01", all)));
        // the alarm list of a tab asks for these prefixes (cameras raise their alarms on what they watch)
        assertEquals("", HomeUtils.getCodePrefixes(IVanKeMallStatus.VANKE_ALL));
        assertEquals("ZWOPWB_01,ZWOXFB_01,ZWOZJSB_01", HomeUtils.getCodePrefixes(IVanKeMallStatus.VANKE_EQUIPMENT));
        assertEquals("ZWOQY_01", HomeUtils.getCodePrefixes(IVanKeMallStatus.VANKE_MONITOR_AREA));
    }

    /** A floor tab keeps what lies on its floor; a facility without a floor counts as F1; no list gives none. */
    @Test
    public void floorTabsKeepTheirFloor() {
        List<HomeAllDataDetailModel> all = facilities("[{subjectCatalogId:1,param:{floor:'B1'}},{subjectCatalogId:2,param:{floor:'F1'}},"
                + "{subjectCatalogId:3,param:{}},{subjectCatalogId:4,param:{floor:'F2'}}]");
        assertEquals(List.of(1), ids(HomeUtils.filterByFloor("B1", all)));
        assertEquals(List.of(2, 3), ids(HomeUtils.filterByFloor("F1", all)));
        assertTrue(HomeUtils.filterByFloor("F3", all).isEmpty());
        assertTrue(HomeUtils.filterByFloor("F1", null).isEmpty());
    }
}
