/*
 * Clusters map items for the visible region on a background thread and shows the result as AMap
 * markers from a second thread. When the camera stops, the merge radius is recomputed from metres
 * per pixel and a recalculation message goes to calcHandler; calculateClusterList groups visible
 * items greedily and posts a snapshot to markerHandler, which fades out old markers and adds new
 * ones. Clusters holding an item from ShopAllFacilityFragment.selectedItems are kept in the
 * parallel lists singleClusters and singleMarkers and, while markerSheetActive is set, slide from
 * the map center to their item. The shared stopped flag lets a newer request abandon an older
 * calculation, and destroy ends both threads.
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
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.eltalix.vanke.fragment.BaseMapStatusFragment;
import com.eltalix.vanke.fragment.home.ShopAllFacilityFragment;

import app.listener.ClusterClickListener;
import app.map.geo.LngLatEvaluator;
import app.map.geo.LngLatPoint;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import common.util.Logger;

/**
 * Registers itself for camera and marker-click events in the constructor.
 */
public class ClusterManager2 implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    public AMap map;
    public Handler markerHandler;
    public Handler calcHandler;
    /**
     * Metres per screen pixel at the current zoom, refreshed in onCameraChangeFinish.
     */
    public float scalePerPixel;
    /**
     * Merge radius in metres, scalePerPixel * clusterSize; for example 2.5 m per pixel with
     * clusterSize 100 gives 250 m.
     */
    public double clusterDistance;
    /**
     * Result of the last full or incremental calculation, written on the calculate thread.
     */
    public List<Cluster> clusters;
    /**
     * Markers of unselected clusters on screen; replaceClusterMarkers hands them to the fade-out
     * and starts a fresh list.
     */
    public List<Marker> markers = new ArrayList<>();
    /**
     * Both threads are started once in startThreads and quit in destroy; a HandlerThread cannot be
     * started again, so a destroyed manager cannot be reused.
     */
    public HandlerThread markerThread = new HandlerThread("addMarker");
    public HandlerThread calcThread = new HandlerThread("calculateCluster");
    /**
     * The caller's list when one is given, not a copy; it holds off-screen items too, which each
     * calculation filters by the visible bounds.
     */
    public List<ClusterItem> items;
    /**
     * Merge radius in screen pixels, turned into metres through scalePerPixel.
     */
    public int clusterSize;
    /**
     * Set by requestMarkerUpdate and destroy to abort a running calculateClusterList, and cleared
     * when a new calculation starts.
     */
    public boolean stopped = false;
    /**
     * While null, marker clicks are consumed and nothing else happens.
     */
    public ClusterClickListener listener;
    public Context context;

    public ClusterManager2(AMap map, List<ClusterItem> clusterItems, int size, Context context) {

        if (clusterItems != null) {
            items = clusterItems;
        } else {
            items = new ArrayList<ClusterItem>();
        }
        Logger.log("clusterItems " + new Gson().toJson(clusterItems));
        this.context = context;
        clusters = new ArrayList<Cluster>();
        this.map = map;
        clusterSize = size;
        // Without this initial value clusterDistance would stay 0 until the first camera move, and
        // no distance would be below it, so no items would merge.
        scalePerPixel = map.getScalePerPixel();
        clusterDistance = scalePerPixel * clusterSize;
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        // startThreads must run first, since requestMarkerUpdate posts to calcHandler, which
        // startThreads creates.
        startThreads();
        requestMarkerUpdate();
    }

    /**
     * 开始话添加marker
     *
     * @param list
     */
    public final synchronized void replaceClusterMarkers(List<Cluster> list) {
        // Runs on the marker thread for each full recalculation; synchronized with
        // startSingleAnimations, which it calls while already holding the lock.
        Logger.log("BitmapDescriptor = 2");
        // Old markers move to a separate list so new markers can go into markers while the old
        // ones are still fading.
        List<Marker> tempMarkers = new ArrayList<Marker>();
        tempMarkers.addAll(markers);
        markers.clear();
        // One alpha animation from 1 to 0 and one listener serve all old markers; the first end
        // callback removes every marker in tempMarkers.
        Animation animation = new AlphaAnimation(1, 0);
        Animation.AnimationListener listener = new SingleMarkerAnimationListener(tempMarkers);
        for (Marker marker : tempMarkers) {
            marker.setAnimation(animation);
            marker.setAnimationListener(listener);
            marker.startAnimation();
        }
        // Selected markers are removed at once, without fading, and both parallel lists restart
        // empty so addClusterMarker can rebuild them index by index.
        singleClusters.clear();
        for(Marker marker : singleMarkers){
            marker.remove();
        }
        singleMarkers.clear();
        for (Cluster cluster : list) {
            addClusterMarker(cluster);
        }
        // Slides start only when at least one selected cluster was added and the sheet flag is
        // still on.
        if (singleClusters.size() > 0 && ShopAllFacilityFragment.markerSheetActive) {
            startSingleAnimations();
        }
    }

    /**
     * 添加cluster marker图标
     *
     * @param cluster cluster
     */
    public final void addClusterMarker(Cluster cluster) {
        // Used for both full rebuilds and single additions; the icon depends on the current
        // selection through createClusterIcon.
        Logger.log("BitmapDescriptor = 3");
        LatLng latlng = cluster.getPosition();
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchored at the icon's centre so the cluster position lies in the middle of the drawn
        // icon.
        markerOptions.anchor(0.5f, 0.5f)
                .icon(createClusterIcon(cluster.getItemCount(), cluster))
                .position(latlng);
        Marker marker = map.addMarker(markerOptions);
        marker.setAnimation(fadeIn);
        // onMarkerClick reads this object back to hand the cluster's items to the listener.
        marker.setObject(cluster);
        List<ClusterItem> firstItems = cluster.getItemList();
        // Markers of multi-item clusters get no index tag.
        if (firstItems.size() == 1) {
            ClusterItem item = firstItems.get(0);
            marker.setPeriod(item.getIndex());///把index转入marker的 period
            Logger.log("mADDAnimation "+item.getIndex());
        }
        marker.startAnimation();
        cluster.setMarker(marker);
        // markerSheetActive is read first, so isSingleCluster appends to singleClusters only when
        // the marker goes to singleMarkers. startSingleAnimations pairs singleClusters[i] with
        // singleMarkers[i], so both lists must grow in step.
        if (ShopAllFacilityFragment.markerSheetActive && isSingleCluster(cluster)) {
            singleMarkers.add(marker);
        } else {
            markers.add(marker);
        }
    }

    /**
     * 开始添加指定算法
     */
    public final void requestMarkerUpdate() {
        // Setting stopped makes a calculation already running return early; removing queued what 0
        // messages before sending one collapses a burst of camera moves into a single
        // recalculation.
        stopped = true;
        calcHandler.removeMessages(0);
        calcHandler.sendEmptyMessage(0);
    }

    /**
     * 数据处理并根据算法分类
     */
    public final void calculateClusterList() {
        Logger.log("BitmapDescriptor");
        // Runs on the calculate thread. Grouping is greedy and order dependent: each visible item
        // joins the first cluster within clusterDistance of that cluster's fixed position, else
        // starts one at its own position. Example with a 250 m radius: items at 0 m, 200 m and 400
        // m on a line give a cluster at 0 m holding two items and a cluster at 400 m holding one.
        stopped = false;
        clusters.clear();
        // Bounds are read once, so a camera move during the loop is handled by the next request
        // rather than this one.
        LatLngBounds screenBounds = map.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterItem markerItem : items) {
            if (stopped) {//如果停止迭代,就返回
                return;
            }

            LatLng position = markerItem.getPosition();
            if (!screenBounds.contains(position)) {
                continue;
            }

            Cluster closestCluster = findNearbyCluster(position, clusters);
            if (closestCluster != null) {
                closestCluster.addItem(markerItem);
                continue;
            }

            Cluster cluster = new Cluster(position);
            clusters.add(cluster);
            cluster.addItem(markerItem);

        }
        // The snapshot list lets the next calculation clear clusters without emptying the list the
        // marker thread iterates; the Cluster objects themselves are shared.
        List<Cluster> tmp = new ArrayList<Cluster>();
        tmp.addAll(clusters);
        //开始添加
        Message message = Message.obtain();
        message.what = MSG_UPDATE_CLUSTERS;
        message.obj = tmp;
        // A request that arrived during the loop sets stopped, and this stale result is dropped
        // instead of drawn.
        if (stopped) {//如果停止迭代,就返回
            return;
        }
        markerHandler.sendMessage(message);
    }

    /**
     * singleClusters[i] belongs to singleMarkers[i]; the copy-on-write list can be read while
     * another thread appends to it.
     */
    public List<Cluster> singleClusters = new CopyOnWriteArrayList<>();
    public List<Marker> singleMarkers = new ArrayList<Marker>();

    /**
     * 是否包含选中的item,包含则加入单独动画的cluster列表
     *
     * @param cluster cluster
     * @return 是否包含选中的item
     */
    public final boolean isSingleCluster(Cluster cluster) {
        // Has a side effect: a true result has already appended the cluster to singleClusters, so
        // the caller must add its marker to singleMarkers.
        if (containsSelected(cluster)) {
            Logger.log("calculateOnlyOne");
            Logger.log("calculateOnlyOne 1112");
            singleClusters.add(cluster);
            return true;
        }
        return false;
    }

    /**
     * 计算 单个cluster
     *
     * @param item clusterItem
     */
    public final void calculateSingle(ClusterItem item) {
        // Adds one item to the existing clusters instead of reclustering everything; off-screen
        // items are ignored here but stay in items for the next full calculation.
        LatLngBounds screenBounds = map.getProjection().getVisibleRegion().latLngBounds;
        LatLng position = item.getPosition();
        //如果不在目标里,就不管
        if (!screenBounds.contains(position)) {
            return;
        }
        //看是否可以添加
        Cluster closestCluster = findNearbyCluster(position, clusters);
        // A merge only needs the icon redrawn, since the merged cluster keeps its position and
        // marker.
        if (closestCluster != null) {
            closestCluster.addItem(item);
            Message message = Message.obtain();
            message.what = MSG_REFRESH_MARKER;
            message.obj = closestCluster;
            // Earlier pending refreshes are dropped and the newest is delayed 5 ms, so several
            // merges in quick succession redraw only the latest cluster's icon.
            markerHandler.removeMessages(MSG_REFRESH_MARKER);
            markerHandler.sendMessageDelayed(message, 5);
            return;
        }

        Cluster cluster = new Cluster(position);
        clusters.add(cluster);
        cluster.addItem(item);

        // A new cluster needs its own marker, added on the marker thread.
        Message message = Message.obtain();
        message.what = MSG_ADD_MARKER;
        message.obj = cluster;
        markerHandler.sendMessage(message);
    }

    /**
     * One shared fade-in from alpha 0 to 1, started on every newly added marker.
     */
    public AlphaAnimation fadeIn = new AlphaAnimation(0, 1);

    /**
     * 创建集群add  图标
     */
    public final BitmapDescriptor createClusterIcon(int size, Cluster cluster) {
        // Three cases: a one-item cluster whose item index equals
        // BaseMapStatusFragment.selectedIndex uses createIcon; any other cluster containing that
        // index uses createSelectedIcon with the count of the other items, e.g. 5 items give 4;
        // all others use a descriptor cached by item count.
        BitmapDescriptor descriptor = null;
        List<ClusterItem> firstItems = cluster.getItemList();
        // get(0) requires a non-empty cluster; every cluster made here is created together with
        // its first item.
        Logger.log("updateAllCluster = " + size + "," + BaseMapStatusFragment.selectedIndex + "," + cluster.isSingle() + "," + firstItems.get(0).getIndex());
        if (cluster.isSingle() && firstItems.get(0).getIndex() == BaseMapStatusFragment.selectedIndex) {
            Logger.log("updateAllCluster = " + size + "," + BaseMapStatusFragment.selectedIndex);
            descriptor = cluster.createIcon(context);
        } else {
            boolean isContain = false;
            for (ClusterItem item : cluster.getItemList()) {
                if (item.getIndex() == BaseMapStatusFragment.selectedIndex) {
                    isContain = true;
                    break;
                }
            }
            /** 如果cluster点包含当前选中的 */
            if (isContain) {
                descriptor = cluster.createSelectedIcon(context, firstItems.size() - 1);
            } else {
                // The cache key is the count alone, so two unselected clusters of 7 items share
                // one descriptor; one-item icons are drawn each time and never stored.
                descriptor = iconCache.get(size);
                if (descriptor == null) {
                    descriptor = cluster.createIcon(context);
                    //如果不是1,就缓存
                    if (size != 1) {
                        iconCache.put(size, descriptor);
                    }
                }
            }
        }
        return descriptor;
    }

    /**
     * 查找最临近的cluster
     *
     * @param latlng   当前位置
     * @param clusters 集群列表
     * @return 附近满足的cluster
     */
    public final Cluster findNearbyCluster(LatLng latlng, List<Cluster> clusters) {
        // Returns the first cluster in list order within clusterDistance, not necessarily the
        // nearest. At zoom 19 or closer it never returns one, so every visible item becomes its
        // own cluster.
        if (map == null) {
            return null;
        }
        for (Cluster cluster : clusters) {
            LatLng clusterCenterPoint = cluster.getPosition();
            double distanceBetween = AMapUtils.calculateLineDistance(latlng, clusterCenterPoint);
            if (distanceBetween < clusterDistance) {
                if (map.getCameraPosition().zoom < 19) {
                    return cluster;
                }
            }
        }
        return null;
    }

    /**
     * Intermediate camera frames are ignored; reclustering waits for onCameraChangeFinish.
     */
    @Override
    public void onCameraChange(CameraPosition arg0) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {
        Logger.log("onCameraChangeFinish ==1");
        // The radius follows the zoom: halving metres per pixel, as zooming in one level does,
        // halves clusterDistance for the same clusterSize.
        scalePerPixel = map.getScalePerPixel();
        clusterDistance = scalePerPixel * clusterSize;
        requestMarkerUpdate();
        if (listener != null) {
            // Called after the recalculation is queued, not after it finishes.
            listener.onRetry();
        }
    }

    /**
     * marker点击事件
     *
     * @param marker marker
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true tells AMap the click is consumed.
        if (listener == null) {
            return true;
        }
        Cluster cluster = (Cluster) marker.getObject();
        // Markers without a cluster object fall through to the map's default click handling.
        if (cluster == null) {
            return false;
        }
        listener.onClusterClick(marker, cluster.getItems());
        return true;
    }

    /**
     * LruCache counts each entry as 1 unless sizeOf is overridden, so this holds up to 10000
     * descriptors; entryRemoved recycles the bitmap of any entry that is evicted, replaced or
     * cleared by evictAll in destroy.
     */
    public LruCache<Integer, BitmapDescriptor> iconCache = new LruCache<Integer, BitmapDescriptor>(10000) {
        @Override
        public void entryRemoved(boolean evicted, Integer key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {
            oldValue.getBitmap().recycle();
        }
    };

    /**
     * Codes for markerHandler only; calcHandler uses its own codes, 0 for a full calculation and 1
     * for adding one item.
     */
    final private static int MSG_UPDATE_CLUSTERS = 0;
    final private static int MSG_ADD_MARKER = 1;
    final private static int MSG_REFRESH_MARKER = 2;

    /**
     * markerhandler
     */
    public class MarkerHandler extends Handler {
        /**
         * Runs on markerThread, so marker changes are applied one message at a time.
         */
        public MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_CLUSTERS:
                    List<Cluster> list = (List<Cluster>) msg.obj;
                    Logger.log("BitmapDescriptor = " + list.size());
                    replaceClusterMarkers(list);
                    break;
                case MSG_ADD_MARKER:
                    Cluster cluster = (Cluster) msg.obj;
                    addClusterMarker(cluster);
                    break;
                case MSG_REFRESH_MARKER:
                    Cluster cluster2 = (Cluster) msg.obj;
                    refreshClusterIcon(cluster2);
                    break;
            }
        }
    }

    /**
     * 计算handler
     */
    public class CalculateHandler extends Handler {
        /**
         * Runs on calcThread, so calculations never overlap each other.
         */
        public CalculateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    calculateClusterList();
                    break;

                case 1:
                    /** 只显示一个点 */
                    ClusterItem item = (ClusterItem) msg.obj;
                    // Appended first so later full calculations include this item too.
                    items.add(item);

                    Log.i("jane.doe", "calculate single cluster");
                    calculateSingle(item);
                    break;
            }
        }
    }

    /**
     * 开启计算和添加线程
     */
    public final void startThreads() {
        // getLooper blocks until each thread has prepared its Looper, so the handlers can be built
        // right after start.
        markerThread.start();
        calcThread.start();
        markerHandler = new MarkerHandler(markerThread.getLooper());
        calcHandler = new CalculateHandler(calcThread.getLooper());
    }

    /**
     * 包含当前对象
     *
     * @param cluster2 cluster
     */
    public final boolean containsSelected(Cluster cluster2) {
        // True when any item of the cluster equals any item of
        // ShopAllFacilityFragment.selectedItems; a null selection or an empty cluster gives false.
        List<ClusterItem> clusterItems = cluster2.getItems();
        if (ShopAllFacilityFragment.selectedItems == null) {
            return false;
        }
        for (ClusterItem selectedItem : ShopAllFacilityFragment.selectedItems) {
            for (ClusterItem item : clusterItems) {
                if (item.equals(selectedItem)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置map视图
     *
     * @param visible
     */
    public void setMapVisible(boolean visible) {
    }

    public void destroy() {
        try {
            // Queued messages are removed before the threads quit so no pending calculation or
            // marker change runs afterwards; evictAll then recycles cached bitmaps through
            // entryRemoved.
            stopped = true;
            calcHandler.removeCallbacksAndMessages(null);
            markerHandler.removeCallbacksAndMessages(null);
            calcThread.quit();
            markerThread.quit();
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            for (Marker marker : singleMarkers) {
                marker.remove();
            }
            singleMarkers.clear();
            singleClusters.clear();

            iconCache.evictAll();
            if (animators != null && animators.size() > 0) {
                // 取消时回调会从列表中移除,所以遍历副本
                for (android.animation.ValueAnimator animator : new ArrayList<>(animators)) {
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

    public List<ValueAnimator> animators = new ArrayList<>();

    /**
     * Running slides are cancelled first so two animators never move the same marker.
     */
    public final synchronized void startSingleAnimations() {
        try {
            if (animators != null && animators.size() > 0) {
                // 取消时回调会从列表中移除,所以遍历副本
                for (android.animation.ValueAnimator animator : new ArrayList<>(animators)) {
                    if (animator.isRunning()) {
                        animator.cancel();
                    }
                }
                animators.clear();
            }

            // Each selected cluster's marker slides over 600 ms with deceleration from
            // BaseMapStatusFragment.centerLatLng to the first item's position, through LngLatPoint
            // values produced by LngLatEvaluator.
            for (int i = 0; i < singleClusters.size(); i++) {
                if (i < singleClusters.size()) {
                    Cluster cluster = singleClusters.get(i);
                    ValueAnimator animator = ValueAnimator.ofObject(new LngLatEvaluator()
                            , new LngLatPoint(BaseMapStatusFragment.centerLatLng.longitude, BaseMapStatusFragment.centerLatLng.latitude)
                            , new LngLatPoint(cluster.getItemList().get(0).getPosition().longitude
                                    , cluster.getItemList().get(0).getPosition().latitude));
                    animators.add(animator);
                    animator.setDuration(600);
                    animator.setInterpolator(new DecelerateInterpolator());
                    // Pairs by index, which relies on addClusterMarker filling both lists
                    // together.
                    final Marker marker = singleMarkers.get(i);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            LngLatPoint point = (LngLatPoint) animation.getAnimatedValue();
                            Logger.log("startAnimaStyle " + new Gson().toJson(point));
                            // LngLatPoint is built with longitude first, while LatLng takes
                            // latitude first.
                            marker.setPosition(new LatLng(point.getLatitude(), point.getLongitude()));
                            Logger.log("startAnimaStyle =" + new Gson().toJson(marker.getPosition()));
                        }
                    });
                    // When any one slide ends or is cancelled, markerSheetActive is cleared, so
                    // the next rebuild treats selected clusters as ordinary markers and starts no
                    // slide.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            ShopAllFacilityFragment.markerSheetActive = false;
                            animators.remove(animator);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ShopAllFacilityFragment.markerSheetActive = false;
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

    /**
     * 刷新图标
     */
    public void refreshIcons() {
        // Redraws the icon of each cluster from the last calculation, so a change to the selected
        // index or selected items shows without reclustering.
        for (Cluster cluster : clusters) {
            refreshClusterIcon(cluster);
        }
    }

    /**
     * 刷新集群图标
     *
     * @param cluster2
     */
    public final void refreshClusterIcon(Cluster cluster2) {
        Logger.log("BitmapDescriptor = 2");
        // Clusters whose marker has not been added yet are skipped.
        Marker marker = cluster2.getMarker();
        if (marker != null) {
            marker.setIcon(createClusterIcon(cluster2.getItemCount(), cluster2));
        }
    }

    /**
     * Holds the faded-out markers of one rebuild and removes them from the map when the fade ends.
     */
    public class SingleMarkerAnimationListener implements Animation.AnimationListener {
        public List<Marker> markers;

        public SingleMarkerAnimationListener(List<Marker> markers) {
            this.markers = markers;
        }

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {
            // The first marker to finish removes all of them and empties the list, so the
            // callbacks of the other markers find nothing left to do.
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
    }
}
