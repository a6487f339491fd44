/*
 * Groups map items into clusters and keeps AMap markers in step with the camera. A finished camera
 * move refreshes the metre join radius and queues a request on the calculation thread.
 * calculateClusters groups the visible items and posts a copy to the marker thread, where
 * renderClusters shrinks out the old markers and adds one per cluster, tagged with its Cluster2
 * for clicks. The volatile pending flag lets a newer request abort an older run. Clusters holding
 * an item of HomeFirstFragment.clusterItems are tracked separately and may slide out from
 * HomeFirstFragment.markerPosition. release stops both threads and recycles cached icons.
 */
package app.map.cluster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;
import android.view.animation.DecelerateInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.eltalix.vanke.enums.HomeStatusEnum;
import com.eltalix.vanke.fragment.home.HomeFirstFragment;
import com.eltalix.vanke.model.map.RegionProjectItem;

import app.json.JsonConverter;
import app.listener.ClusterClickListener;
import app.listener.ClusterIconListener;
import app.map.geo.LngLatEvaluator;
import app.map.geo.LngLatPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import common.util.Logger;

public class ClusterManager implements AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener {

    public Context context;

    public AMap map;
    public ClusterClickListener listener;
    /**
     * Markers of ordinary clusters from the latest render; special markers are kept in
     * specialMarkers instead.
     */
    public List<Marker> markers = new ArrayList<Marker>();
    public List<ClusterItem> items;
    /**
     * Result of the last calculation. It is cleared and refilled on the calculation thread and
     * extended by addSingleItem; renderClusters receives a copy, not this list.
     */
    public List<Cluster2> clusters;

    /**
     * Cluster radius in screen pixels; multiplied by scalePerPixel it gives maxDistance in metres.
     */
    public int gridSize;

    /**
     * calcThread runs the grouping and addMarkerThread applies the results to markers;
     * startThreads starts both and release makes both quit.
     */
    public HandlerThread addMarkerThread = new HandlerThread("addMarker");
    public HandlerThread calcThread = new HandlerThread("calculateCluster");
    public Handler addHandler;
    public Handler calcHandler;
    public ClusterIconListener iconFactory;

    public volatile boolean pending = false; //置为 true 时，正在进行的 calculateClusters 会被取消
    public boolean shouldCalc = true; //是否要开始聚合计算.放大到最大是,停止计算

    /**
     * Metres within which an item joins an existing cluster. Example: 1.5 m per pixel and gridSize
     * 80 give 120 m.
     */
    public double maxDistance;
    public float scalePerPixel;

    //地图扩展范围的拐点
    public List<LatLng> boundsPoints = new ArrayList<LatLng>();

    //是否需要有最大边界
    public boolean needBoundsCheck = false;

    /**
     * One fade-in animation object, reused for every new marker.
     */
    public AlphaAnimation fadeIn = new AlphaAnimation(0, 1);

    public ClusterManager(AMap map, List<ClusterItem> items, int gridSize, Context context) {
        Logger.log("clusterItems " + new JsonConverter().toJson(items));
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.context = context;
        clusters = new ArrayList<>();
        this.map = map;
        this.gridSize = gridSize;
        // The scale must be read before maxDistance is derived from it; both are refreshed again
        // on every finished camera move.
        this.scalePerPixel = map.getScalePerPixel();
        this.maxDistance = scalePerPixel * gridSize;
        initBounds();

        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        // The threads must start before requestCalculate, which posts to the calcHandler that
        // startThreads creates.
        startThreads();

        requestCalculate();
    }

    /**
     * Running move animations of special markers; release sets this to null.
     */
    public List<ValueAnimator> animators = new ArrayList<>();
    /**
     * Kept parallel to specialMarkers: both are appended in the same addMarkerForCluster call, so
     * index i in one matches index i in the other, which startIconAnimations relies on.
     */
    public List<Cluster2> specialClusters = new CopyOnWriteArrayList<Cluster2>();
    public List<Marker> specialMarkers = new ArrayList<Marker>();
    /**
     * Holds at most 10000 descriptors, counted one per entry and keyed by cluster item count.
     * entryRemoved recycles the old bitmap whenever an entry is evicted, replaced, or cleared by
     * evictAll.
     */
    public LruCache<Integer, BitmapDescriptor> iconCache = new LruCache<Integer, BitmapDescriptor>(10000) {

        @Override
        public void entryRemoved(boolean evicted, Integer key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {
            oldValue.getBitmap().recycle();
        }
    };

    /**
     * Old markers move to a temporary list and get one shared shrink animation and one shared
     * RemoveAnimationListener, which removes the whole batch when the first animation ends.
     * Special markers are removed at once, without animation. synchronized keeps this from
     * overlapping startIconAnimations on the same instance.
     */
    public final synchronized void renderClusters(List<Cluster2> newClusters) {
        final List<Marker> markersTmp = new ArrayList<>();

        markersTmp.addAll(markers);
        markers.clear();
        Animation animation = new ScaleAnimation(1, 0,
                1, 0);
        RemoveAnimationListener listener = new RemoveAnimationListener(
                markersTmp);
        for (Marker marker : markersTmp) {
            marker.setAnimation(animation);
            marker.setAnimationListener(listener);
            marker.startAnimation();
        }
        specialClusters.clear();
        for (Marker item : specialMarkers) {
            item.remove();
        }
        specialMarkers.clear();

        int total = 0;
        // total only feeds the log line; each cluster gets exactly one marker.
        for (Cluster2 cluster2 : newClusters) {
            int size = cluster2.getItems().size();
            total = total + size;
            Logger.log("BitmapDescriptor =3 total " + size);
            addMarkerForCluster(cluster2);
        }
        Logger.log("BitmapDescriptor =2 total " + newClusters.size() + "," + total);

        // Special markers move only while HomeFirstFragment.markerSelectable is true. The
        // animation listeners clear that flag when they finish, so the next render leaves these
        // markers in place.
        if (specialClusters.size() > 0 && HomeFirstFragment.markerSelectable) {
            startIconAnimations();
        }
    }

    /**
     * The icon is chosen before the marker exists. The marker is then tagged with its Cluster2 so
     * onMarkerClick can recover it, and the cluster keeps a back reference that updateIcon uses.
     */
    public final void addMarkerForCluster(Cluster2 cluster) {
        LatLng latLng = cluster.getPosition();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
                .icon(getClusterIcon(cluster.getCount(), cluster))
                .position(latLng);
        Marker marker = map.addMarker(markerOptions);
        marker.setAnimation(fadeIn);
        marker.setObject(cluster);
        List<ClusterItem> tempItems = cluster.getItemList();
        // For a single-item cluster, the item's index is stored as the marker's period.
        if (tempItems.size() == 1) {
            ClusterItem item = tempItems.get(0);
            marker.setPeriod(item.getIndex());
            Logger.log("mADDAnimation " + item.getIndex());
        }
        marker.startAnimation();
        cluster.setMarker(marker);

        // The list a marker joins decides how the next render removes it: animated out from
        // markers, or removed at once from specialMarkers.
        if (HomeFirstFragment.markerSelectable && tryAddSpecial(cluster)) {
            specialMarkers.add(marker);
        } else {
            markers.add(marker);
        }
    }

    /**
     * 触发聚合计算事件
     */
    public final void requestCalculate() {
        // Setting pending first makes a calculation already inside its loop return early. Removing
        // any queued message 0 collapses a burst of requests into one run.
        pending = true;
        calcHandler.removeMessages(0);
        calcHandler.sendEmptyMessage(0);
    }

    /**
     * 计算可见区域内的所有聚合点
     */
    public final void calculateClusters() {
        Logger.log("BitmapDescriptor");
        // Cleared before the loop, so only requests arriving after this point cancel this run.
        pending = false;
        clusters.clear();
        VisibleRegion vr = map.getProjection().getVisibleRegion();
        LatLngBounds bounds = vr.latLngBounds;
        // Single greedy pass. Each visible item joins the first cluster within maxDistance of that
        // cluster's position, otherwise it starts a new cluster at its own position. The result
        // therefore depends on the order of items.
        for (ClusterItem item : items) {
            if (pending) return; //job canceled
            LatLng itemPosition = item.getPosition();
            if (!bounds.contains(itemPosition))
                continue;
            Cluster2 cluster = findNearbyCluster(itemPosition, clusters);
            if (cluster != null) {
                cluster.addItem(item);
            } else {
                cluster = new Cluster2(itemPosition);
                clusters.add(cluster);
                cluster.addItem(item);
            }
        }
        // A copy is posted so the marker thread is not affected when the next calculation clears
        // clusters.
        final List<Cluster2> list = new ArrayList<>();
        list.addAll(clusters);
        Message message = Message.obtain();
        message.what = 0;
        message.obj = list;
        // Checked again so a cancelled run never delivers stale clusters.
        if (pending) return; //job canceled
        addHandler.sendMessage(message);
    }

    public final boolean tryAddSpecial(Cluster2 cluster) {
        boolean isSpecialCluster = isSpecialCluster(cluster);
        if (isSpecialCluster) {
            Logger.log("calculateOnlyOne");
            Logger.log("calculateOnlyOne 1112");
            specialClusters.add(cluster);
            return true;
        }
        return false;
    }

    /**
     * Incremental path for one new item. Items outside the view are ignored. If a cluster is
     * nearby, the item joins it and only its icon is refreshed (message 2); otherwise a new
     * cluster gets its own marker (message 1).
     */
    public final void addSingleItem(ClusterItem item) {
        VisibleRegion vr = map.getProjection().getVisibleRegion();
        LatLngBounds bounds = vr.latLngBounds;
        LatLng itemPosition = item.getPosition();
        if (!bounds.contains(itemPosition))
            return;
        Cluster2 closest = findNearbyCluster(itemPosition, clusters);
        if (closest != null) {
            closest.addItem(item);
            Message message = Message.obtain();
            message.what = 2;
            message.obj = closest;
            // Dropping any queued message 2 and posting with a 5 ms delay means that, when
            // additions arrive close together, only the latest queued icon refresh runs.
            addHandler.removeMessages(2);
            addHandler.sendMessageDelayed(message, 5);
            return;
        }
        Cluster2 cluster = new Cluster2(itemPosition);
        clusters.add(cluster);
        cluster.addItem(item);

        Message message = Message.obtain();
        message.what = 1;
        message.obj = cluster;
        addHandler.sendMessage(message);
    }

    /**
     * 视野包含边界拐点时，限制地图放大级别
     */
    public final void checkZoomBounds() {
        // Example: at zoom 18.5 with a boundary point on screen, calculation stops; if a listener
        // is set, the camera zooms to 17.5 and the home status becomes SINGLE. Zoom 18.0 exactly
        // does not trigger, because the test is strictly greater.
        VisibleRegion vr = map.getProjection().getVisibleRegion();
        LatLngBounds bounds = vr.latLngBounds;
        boolean isContain = boundsContainAny(boundsPoints, bounds);
        if (isContain && map.getCameraPosition().zoom > 18.0F) {
            Logger.log("boundsBuilder ");
            shouldCalc = false;//放大到临界点,停止计算
            if (listener != null) {
                map.moveCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom - 1f));
                listener.onHomeStatusChanged(HomeStatusEnum.SINGLE);
            }
        } else {
            shouldCalc = true;
        }
    }

    /**
     * Fills boundsPoints with eleven fixed coordinates, which checkZoomBounds tests against the
     * visible region. The constructor calls it once; a second call would add the points again.
     */
    public final void initBounds() {
        LatLng latLng1 = new LatLng(31.923236, 120.296794);
        LatLng latLng2 = new LatLng(31.923306, 120.296851);
        LatLng latLng3 = new LatLng(31.923632, 120.297718);
        LatLng latLng4 = new LatLng(31.924692, 120.297215);
        LatLng latLng5 = new LatLng(31.924775, 120.297104);
        LatLng latLng6 = new LatLng(31.924783, 120.297049);
        LatLng latLng7 = new LatLng(31.924771, 120.29699);
        LatLng latLng8 = new LatLng(31.924704, 120.296825);
        LatLng latLng9 = new LatLng(31.924603, 120.296531);
        LatLng latLng10 = new LatLng(31.924319, 120.295807);
        LatLng latLng11 = new LatLng(31.923223, 120.296769);
        boundsPoints.add(latLng1);
        boundsPoints.add(latLng2);
        boundsPoints.add(latLng3);
        boundsPoints.add(latLng4);
        boundsPoints.add(latLng5);
        boundsPoints.add(latLng6);
        boundsPoints.add(latLng7);
        boundsPoints.add(latLng8);
        boundsPoints.add(latLng9);
        boundsPoints.add(latLng10);
        boundsPoints.add(latLng11);
    }

    /**
     * Returns true as soon as one point lies inside bounds; an empty list gives false.
     */
    public final boolean boundsContainAny(List<LatLng> checkPoints, LatLngBounds bounds) {
        for (LatLng latLng : checkPoints) {
            if (bounds.contains(latLng)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Logger.log("onCameraChangeFinish ==1");
        // The scale changes with zoom, so the join radius is recomputed before the new calculation
        // uses it.
        this.scalePerPixel = map.getScalePerPixel();
        this.maxDistance = scalePerPixel * gridSize;
        if (needBoundsCheck) {
            checkZoomBounds();
        }
        if (shouldCalc) {
            requestCalculate();
        }

        // onRetry fires after every finished camera move, whether or not a calculation was
        // requested.
        if (listener != null) {
            listener.onRetry();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true with no listener consumes the click, so the map's default marker handling
        // does not run.
        if (listener == null) {
            return true;
        }
        Cluster2 cluster = (Cluster2) marker.getObject();
        // A marker with no Cluster2 object returns false and leaves the click to the map.
        if (cluster != null) {
            listener.onClusterClick(marker, cluster.getItems());
            return true;
        }
        return false;
    }

    public final boolean isSpecialCluster(Cluster2 cluster) {
        List<ClusterItem> clusterItems = cluster.getItems();
        // A cluster is special when any of its items equals one of HomeFirstFragment.clusterItems,
        // using the items' equals.
        for (ClusterItem item : HomeFirstFragment.clusterItems) {
            for (ClusterItem item2 : clusterItems) {
                if (item2.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新所有图标
     */
    public void refreshAllIcons() {
        for (Cluster2 cluster : clusters) {
            List<ClusterItem> tempClusterItems = cluster.getItemList();
            updateIcon(cluster);
        }
    }

    public final void updateIcon(Cluster2 cluster2) {
        Marker marker = cluster2.getMarker();
        if (marker != null) {
            marker.setIcon(getClusterIcon(cluster2.getCount(), cluster2));
        }
    }

    /**
     * Priority order: a single selected item gets the project-select icon. Any cluster containing
     * the selected item gets the include-select icon with the count of its other items (example: 4
     * items give 3). Every other cluster uses the cached icon for its count.
     */
    public final BitmapDescriptor getClusterIcon(int clusterNum, Cluster2 cluster) {
        Logger.log("updateAllCluster = " + clusterNum + "," + HomeFirstFragment.selectedIndex + "," + cluster.isSingle());
        List<ClusterItem> tempClusterItems = cluster.getItemList();
        if (cluster.isSingle() && tempClusterItems.get(0).getIndex() == HomeFirstFragment.selectedIndex) {
            return cluster.createProjectSelectIcon(context);
        }
        //处理include聚合点
        for (ClusterItem item : tempClusterItems) {
            if (item.getIndex() == HomeFirstFragment.selectedIndex) {
                // Any item matching the selected index must be a RegionProjectItem for this cast.
                RegionProjectItem projectItem = (RegionProjectItem) item;
                return cluster.createIncludeSelectIcon(context, tempClusterItems.size() - 1, projectItem);
            }
        }
        BitmapDescriptor bitmapDescriptor = iconCache.get(clusterNum);
        if (bitmapDescriptor == null) {
            bitmapDescriptor = cluster.createIcon(context, iconFactory);
            // Count 1 is never cached, so single-item icons are rebuilt on each call, while
            // clusters of equal size share one descriptor.
            if (clusterNum != 1) {
                iconCache.put(clusterNum, bitmapDescriptor);
            }
        }
        return bitmapDescriptor;
    }

    /**
     * returns the first cluster whose center lies within maxDistance of latLng,
     * only while the map zoom is below 19
     */
    public final Cluster2 findNearbyCluster(LatLng latLng, List<Cluster2> clusters) {
        if (map == null) return null;
        for (Cluster2 cluster : clusters) {
            LatLng clusterCenter = cluster.getPosition();
            double distance = AMapUtils.calculateLineDistance(latLng, clusterCenter);
            // Returns the first match in list order, not the nearest. At zoom 19 or above nothing
            // matches, so every item forms its own cluster.
            if (distance < maxDistance && map.getCameraPosition().zoom < 19) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * getLooper waits until each thread has prepared its looper, so both handlers are bound to
     * their background threads.
     */
    public final void startThreads() {
        addMarkerThread.start();
        calcThread.start();
        addHandler = new AddMarkerHandler(addMarkerThread.getLooper());
        calcHandler = new CalcHandler(calcThread.getLooper());
    }

    public void release() {
        try {
            // pending is set so a running calculateClusters returns at its next check. Queued
            // messages are dropped before the threads quit, and evictAll recycles every cached
            // bitmap through entryRemoved. Exceptions are printed and swallowed.
            map.clear();
            pending = true;
            calcHandler.removeCallbacksAndMessages(null);
            addHandler.removeCallbacksAndMessages(null);
            calcThread.quit();
            addMarkerThread.quit();
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            iconCache.evictAll();

            if (animators != null && animators.size() > 0) {
                for (ValueAnimator animator : new ArrayList<>(animators)) {
                    if (animator.isRunning()) {
                        animator.cancel();
                    }
                }
                animators.clear();
            }
            animators = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ClusterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on addMarkerThread: message 0 renders a full cluster list, 1 adds a marker for one new
     * cluster, and 2 refreshes one cluster's icon.
     */
    public class AddMarkerHandler extends Handler {
        public AddMarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<Cluster2> newClusters = (List<Cluster2>) msg.obj;
                    Logger.log("BitmapDescriptor =total " + newClusters.size());
                    renderClusters(newClusters);
                    break;
                case 1:
                    Cluster2 cluster = (Cluster2) msg.obj;
                    addMarkerForCluster(cluster);
                    break;
                case 2:
                    Cluster2 c = (Cluster2) msg.obj;
                    updateIcon(c);
                    break;
            }
        }
    }

    /**
     * Runs on calcThread: message 0 recomputes every cluster, and 1 appends an item to items and
     * clusters it incrementally.
     */
    public class CalcHandler extends Handler {
        public CalcHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    calculateClusters();
                    break;
                case 1:
                    ClusterItem item = (ClusterItem) msg.obj;
                    items.add(item);
                    Log.i("cluster.dev", "calculate single cluster");
                    addSingleItem(item);
                    break;
            }
        }
    }

    /**
     * One instance serves a whole batch of old markers. The first onAnimationEnd removes and
     * clears them all, so later calls find an empty list.
     */
    public class RemoveAnimationListener implements com.amap.api.maps.model.animation.Animation.AnimationListener {
        public List<Marker> markers;

        public RemoveAnimationListener(List<Marker> markers) {
            this.markers = markers;
        }

        @Override
        public void onAnimationEnd() {
            // 动画执行完后执行的方法
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }

        @Override
        public void onAnimationStart() {
        }
    }

    /**
     * Cancels earlier animators over a copy of the list, because each cancel callback removes its
     * animator from animators. Then, for each special cluster, the marker at the same index slides
     * from HomeFirstFragment.markerPosition to its first item's position over 600 ms with
     * deceleration.
     */
    public final synchronized void startIconAnimations() {
        try {
            if (animators != null && animators.size() > 0) {
                for (ValueAnimator animator : new ArrayList<>(animators)) {
                    if (animator.isRunning()) {
                        animator.cancel();
                    }
                }
                animators.clear();
            }

            for (int i = 0; i < specialClusters.size(); i++) {
                if (i < specialClusters.size()) {
                    Cluster2 model = specialClusters.get(i);
                    ValueAnimator animator = ValueAnimator.ofObject(new LngLatEvaluator(),
                            new LngLatPoint(HomeFirstFragment.markerPosition.longitude,
                                    HomeFirstFragment.markerPosition.latitude),
                            new LngLatPoint(model.getItemList().get(0).getPosition().longitude,
                                    model.getItemList().get(0).getPosition().latitude));
                    animators.add(animator);
                    animator.setDuration(600);
                    animator.setInterpolator(new DecelerateInterpolator());

                    Marker marker = specialMarkers.get(i);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            LngLatPoint point = (LngLatPoint) valueAnimator.getAnimatedValue();
                            Logger.log("startAnimaStyle " + new JsonConverter().toJson(point));
                            marker.setPosition(new LatLng(point.getLatitude(), point.getLongitude()));
                            Logger.log("startAnimaStyle =" + new JsonConverter().toJson(marker.getPosition()));
                        }
                    });
                    animator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);

                            // Any ending, normal or cancelled, clears markerSelectable, so later
                            // renders do not replay the move.
                            HomeFirstFragment.markerSelectable = false;
                            animators.remove(animator);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            HomeFirstFragment.markerSelectable = false;
                            animators.remove(animator);
                        }
                    });
                    animator.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNeedBoundsCheck(boolean needBoundsCheck) {
        this.needBoundsCheck = needBoundsCheck;
    }
}
