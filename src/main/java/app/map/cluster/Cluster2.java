/*
 * Groups map items around one fixed position and renders marker icons for them. createIcon draws a
 * single item as an inflated picture layout with real and alarm badges, or a group as its count on
 * a background image. The two select variants draw a single-item picture layout with popup style
 * 5. Each picture path comes from the item's picUrl or, when that is empty, from HomeUtils by
 * catalog id, and a bundled image is used when the file cannot be decoded. The marker is attached
 * afterwards through setMarker.
 */
package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.map.RegionProjectItem;
import com.eltalix.vanke.widget.PopupImageView;

import app.listener.ClusterIconListener;
import app.map.geo.HomeUtils;

import java.util.ArrayList;
import java.util.List;

import common.util.DensityUtils;
import common.util.Logger;

public class Cluster2 {

    /**
     * Every icon method casts entries to RegionProjectItem, so items of another type fail with
     * ClassCastException when an icon is built.
     */
    public List<ClusterItem> items;
    public Marker marker;
    /**
     * Set only in the constructor; adding items never moves it.
     */
    public LatLng position;

    public Cluster2(LatLng latlng) {
        position = latlng;
        items = new ArrayList<>();
    }

    public void addItem(ClusterItem item) {
        items.add(item);
    }

    public LatLng getPosition() {
        return position;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the live list, not a copy; getItemList returns the same list.
     */
    public List<ClusterItem> getItems() {
        return items;
    }

    public Marker getMarker() {
        return marker;
    }

    /**
     * Returns null when items is null or empty, so callers must cope with a missing icon.
     */
    public BitmapDescriptor createIcon(Context context, ClusterIconListener listener) {
        BitmapDescriptor icon = null;
        if (items != null && items.size() == 1) {
            RegionProjectItem item = (RegionProjectItem) items.get(0);
            String projectUrl = "";
            if (TextUtils.isEmpty(item.getPicUrl())) {
                projectUrl = HomeUtils.getProjectPicUrl(item.getSubjectCatalogId()) ;
            } else {
                projectUrl =  item.getPicUrl();
            }
            // decodeFile reads projectUrl as a local file path and returns null if the file is
            // missing or cannot be decoded, which triggers the fallback below.
            Bitmap baseBitmap = !TextUtils.isEmpty(projectUrl) ? BitmapFactory.decodeFile(projectUrl) : null;
            if (baseBitmap == null) {
                baseBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_my_shp);
            }
            // Inflated without a parent; fromView below renders the laid-out view into a bitmap
            // for the marker.
            View view = LayoutInflater.from(context).inflate( R.layout.cluster_real_rong_data_layout, null);
            PopupImageView imageView = view.findViewById(R.id.popupImageView);
            ImageView realImg = view.findViewById(R.id.realImg);
            TextView alarmTxt = view.findViewById(R.id.alarmTxt);
            imageView.setImageBitmap(baseBitmap);
            imageView.setPopupStyle(2);
            // Badge rules: realImg shows only for items that are not real, alarmTxt only for
            // alarmed items.
            if (item.isReal()) {
                realImg.setVisibility(View.GONE);
            } else {
                realImg.setVisibility(View.VISIBLE);
            }
            Logger.log("setVisibility == " + item.isAlarm());
            if (item.isAlarm()) {
                alarmTxt.setVisibility(View.VISIBLE);
            } else {
                alarmTxt.setVisibility(View.GONE);
            }
            icon = BitmapDescriptorFactory.fromView(view);
        } else if (items != null && items.size() > 1) {
            /** 大于单个 */
            int size = items.size();
            // Example: 7 items give a TextView reading 7 drawn over icon_polymerization_white_bg,
            // padded 10 dp from the top so the number sits lower on the background.
            TextView textView = new TextView(context);
            String text = String.valueOf(size);
            if (size > 1) {
                textView.setText(text);
            }
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.parseColor("#666E85"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(0, DensityUtils.dp2px(10), 0, 0);
            int nRes = R.mipmap.icon_polymerization_white_bg;
            textView.setBackgroundResource(nRes);
            icon = BitmapDescriptorFactory.fromView(textView);
        }
        return icon;
    }

    /**
     * Requires at least one item; only the first one is drawn, whatever the count.
     */
    public BitmapDescriptor createProjectSelectIcon(Context context) {
        View view = LayoutInflater.from(context).inflate(  R.layout.cluster_home_project_select_layout, null);
        PopupImageView imageView = view.findViewById(R.id.imageView);
        ImageView realImg = view.findViewById(R.id.realImg);
        TextView alarmTxt = view.findViewById(R.id.alarmTxt);
        RegionProjectItem item = (RegionProjectItem) items.get(0);
        String projectUrl = "";
        if (TextUtils.isEmpty(item.getPicUrl())) {
            projectUrl = HomeUtils.getProjectPicUrl(item.getSubjectCatalogId()) ;
        } else {
            projectUrl =  item.getPicUrl();
        }
        Bitmap baseBitmap = !TextUtils.isEmpty(projectUrl) ? BitmapFactory.decodeFile(projectUrl) : null;
        if (baseBitmap == null) {
            baseBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_my_shp);
        }
        if (item.isReal()) {
            realImg.setVisibility(View.GONE);
        } else {
            realImg.setVisibility(View.VISIBLE);
        }
        if (item.isAlarm()) {
            alarmTxt.setVisibility(View.VISIBLE);
        } else {
            alarmTxt.setVisibility(View.GONE);
        }
        imageView.setImageBitmap(baseBitmap);
        imageView.setPopupStyle(5);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * size is shown as plain text in clusterRemainTxt, and the picture and badges come from
     * itemArrive rather than from this cluster's items; items must still be non-empty because of
     * the get(0) call.
     */
    public BitmapDescriptor createIncludeSelectIcon(Context context, int size, RegionProjectItem itemArrive) {
        this.items.get(0).getType();
        View view = LayoutInflater.from(context).inflate(  R.layout.cluster_include_select_layout, null);
        TextView textView = view.findViewById(R.id.clusterRemainTxt);
        textView.setText("" + size);
        PopupImageView imageView = view.findViewById(R.id.imageView);
        String projectUrl = "";
        if (TextUtils.isEmpty(itemArrive.getPicUrl())) {
            projectUrl = HomeUtils.getProjectPicUrl(itemArrive.getSubjectCatalogId()) ;
        } else {
            projectUrl = itemArrive.getPicUrl();
        }
        Bitmap baseBitmap = !TextUtils.isEmpty(projectUrl) ? BitmapFactory.decodeFile(projectUrl) : null;


        ImageView realImg = view.findViewById(R.id.realImg);
        TextView alarmTxt = view.findViewById(R.id.alarmTxt);
        if (itemArrive.isReal()) {
            realImg.setVisibility(View.GONE);
        } else {
            realImg.setVisibility(View.VISIBLE);
        }
        if (itemArrive.isAlarm()) {
            alarmTxt.setVisibility(View.VISIBLE);
        } else {
            alarmTxt.setVisibility(View.GONE);
        }
        if (baseBitmap == null) {
            baseBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_my_shp);
        }
        imageView.setImageBitmap(baseBitmap);
        imageView.setPopupStyle(5);
        return BitmapDescriptorFactory.fromView(view);
    }

    public List<ClusterItem> getItemList() {
        return items;
    }

    /**
     * Treats null, empty and one-item lists alike: 0 items returns true, 2 items returns false.
     */
    public boolean isSingle() {
        if (items == null || items.size() <= 1) {
            return true;
        }
        return false;
    }

    /**
     * Filled in by whoever adds the marker to the map; getMarker returns null until then.
     */
    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
