package com.eltalix.vanke.fragment.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.map.cluster.Cluster;
import app.map.cluster.Cluster2;
import app.map.cluster.ClusterItem;
import app.map.cluster.ClusterManager;
import app.map.cluster.ClusterManager2;
import app.prefs.SharedPrefHelper;

import com.amap.api.maps.model.Marker;
import com.eltalix.vanke.MainActivity;
import com.eltalix.vanke.Screens;
import com.eltalix.vanke.TestBackend;
import com.eltalix.vanke.model.map.RegionItem;
import com.eltalix.vanke.model.map.RegionProjectItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Steps and readings for the Home tab's tests (with Screens, TestBackend and ShadowAMap):
 * <ul>
 * <li>{@link #homeOf(String)}: logs in through the login screen and opens the main screen; returns
 * its Home page.</li>
 * <li>{@link #markers(Object)}, {@link #shown(Object)}, {@link #markerOf(Object, int)}: the markers a
 * cluster manager (ClusterManager or ClusterManager2) has placed, read as subject catalog ids.</li>
 * <li>{@link #pause(long)}: lets the app run for a while, e.g. past a search box's debounce.</li>
 * <li>{@link #standIn(String, String, String)}: asks the backend stand-in directly, with the
 * session's token, and returns the result of its answer.</li>
 * </ul>
 */
final class HomeScreens {

    private HomeScreens() {
    }

    static HomePageFragment homeOf(String account) {
        Screens.logIn(account, "123456");
        MainActivity main = Screens.open(Screens.nextStarted());
        return (HomePageFragment) fragment(main, HomePageFragment.class);
    }

    static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Each marker the cluster manager has placed, with the subject catalog ids of its items. */
    static Map<Marker, List<Integer>> markers(Object clusterManager) {
        while (true) {
            try {
                Map<Marker, List<Integer>> markers = new LinkedHashMap<>();
                List<?> clusters = clusterManager instanceof ClusterManager
                        ? ((ClusterManager) clusterManager).clusters : ((ClusterManager2) clusterManager).clusters;
                for (Object c : new ArrayList<>(clusters)) {
                    Marker marker = c instanceof Cluster ? ((Cluster) c).getMarker() : ((Cluster2) c).getMarker();
                    List<Integer> ids = new ArrayList<>();
                    for (ClusterItem item : new ArrayList<>(c instanceof Cluster ? ((Cluster) c).getItems() : ((Cluster2) c).getItems())) {
                        ids.add(item instanceof RegionItem ? ((RegionItem) item).getSubjectCatalogId()
                                : ((RegionProjectItem) item).getSubjectCatalogId());
                    }
                    if (marker != null) {
                        markers.put(marker, ids);
                    }
                }
                return markers;
            } catch (ConcurrentModificationException | NullPointerException e) {
                // rebuilt meanwhile on the cluster manager's threads: read again
            }
        }
    }

    /** The subject catalog ids of the items on the map, sorted. */
    static List<Integer> shown(Object clusterManager) {
        List<Integer> ids = new ArrayList<>();
        for (List<Integer> marked : markers(clusterManager).values()) {
            ids.addAll(marked);
        }
        ids.sort(null);
        return ids;
    }

    static Marker markerOf(Object clusterManager, int id) {
        for (Map.Entry<Marker, List<Integer>> marker : markers(clusterManager).entrySet()) {
            if (marker.getValue().equals(List.of(id))) {
                return marker.getKey();
            }
        }
        throw new AssertionError("no marker of " + id + " alone");
    }

    static List<Integer> ids(Integer... ids) {
        List<Integer> sorted = new ArrayList<>(List.of(ids));
        sorted.sort(null);
        return sorted;
    }

    static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestBackend.await(() -> System.currentTimeMillis() >= end);
    }

    static JsonObject standIn(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("vanke.api.base") + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("token", SharedPrefHelper.getInstance().getString("login_token", ""));
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, JsonObject.class).getAsJsonObject("result");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
