/*
 * Groups ClusterItems at one map position and builds AMap marker icons for them. createIcon draws
 * a per-type icon when the group holds exactly one item, and a numbered white badge when it holds
 * several. createSelectedIcon draws the highlighted variant for the item whose index matches
 * BaseMapStatusFragment.selectedIndex. Selection and alarm state come from that shared static
 * index and from the single item cast to RegionItem; isSelected and isAlarm2 also cache their
 * answers in the public selected and alarm fields. The marker field is only stored here, through
 * setMarker, for callers to reach later.
 */
package app.map.cluster;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.eltalix.vanke.R;
import com.eltalix.vanke.enums.ClusterType;
import com.eltalix.vanke.fragment.BaseMapStatusFragment;
import com.eltalix.vanke.model.map.RegionItem;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonConverter;
import common.util.DensityUtils;
import common.util.Logger;

public class Cluster {
    /**
     * Set once by the constructor; addItem does not move it, so the group keeps the anchor it was
     * created with.
     */
    public LatLng position;
    /**
     * Stays null until setMarker is called; getMarker returns it as it is.
     */
    public Marker marker;
    public List<ClusterItem> items;
    /**
     * Written only by isSelected when the group has exactly one item; otherwise it keeps its
     * previous value.
     */
    public boolean selected;
    /**
     * Written only by isAlarm2 for single-item groups; groups with several items never update it.
     */
    public boolean alarm;

    public Cluster(LatLng latLng) {
        position = latLng;
        // Starts empty, and createIcon returns null until at least one item has been added.
        items = new ArrayList<ClusterItem>();
    }

    public void addItem(ClusterItem item) {
        items.add(item);
    }

    public LatLng getPosition() {
        return position;
    }


    public int getItemCount() {
        return items.size();
    }

    public List<ClusterItem> getItems() {
        return items;
    }

    /**
     * Maps a type and an explicit selection flag to a mipmap id. CAMERA, MIANCAMERA and
     * MONITORAREA share the monitor-area pair. Unlisted types always get the not-selected
     * monitor-area image, even when isSelected is true. Example: (SHOP, true) gives
     * icon_shop_select.
     */
    public int getIconRes(ClusterType type, boolean isSelected) {
        int iconRes;
        switch (type) {
            //安防
            case FIREEQUIPMENT:
                if (isSelected) {
                    iconRes = R.mipmap.icon_fire_prevent_select;
                } else {
                    iconRes = R.mipmap.icon_fire_prevent_not_select;
                }
                break;
            //污水井
            case SEWAGEEQUIPMENT:
                if (isSelected) {
                    iconRes = R.mipmap.icon_sewage_select;
                } else {
                    iconRes = R.mipmap.icon_sewage_not_select;
                }
                break;
            //设备运营商
            case DEVOPS:
                if (isSelected) {
                    iconRes = R.mipmap.icon_ops_devs_select;
                } else {
                    iconRes = R.mipmap.icon_ops_devs_not_select;
                }
                break;
            //商户
            case SHOP:
                if (isSelected) {
                    iconRes = R.mipmap.icon_shop_select;
                } else {
                    iconRes = R.mipmap.icon_shop_not_select;
                }
                break;
            //监控区域
            case MONITORAREA:
                if (isSelected) {
                    iconRes = R.mipmap.icon_monitor_area_select;
                } else {
                    iconRes = R.mipmap.icon_monitor_area_not_select;
                }
                break;
            //camera
            case CAMERA:
                if (isSelected) {
                    iconRes = R.mipmap.icon_monitor_area_select;
                } else {
                    iconRes = R.mipmap.icon_monitor_area_not_select;
                }
                break;
            //螺杆
            case MAINMACHINEPUMP:
                if (isSelected) {
                    iconRes = R.mipmap.icon_main_water_pump_select;
                } else {
                    iconRes = R.mipmap.icon_main_water_pump_not_select;
                }
                break;
            //一体机
            case MIANCAMERA:
                if (isSelected) {
                    iconRes = R.mipmap.icon_monitor_area_select;
                } else {
                    iconRes = R.mipmap.icon_monitor_area_not_select;
                }
                break;
            default://默认空状态
                iconRes = R.mipmap.icon_monitor_area_not_select;
                break;
        }
        return iconRes;
    }

    public Marker getMarker(){
        return marker;
    }

    /**
     * 完整的图标（实心，边框，条目）
     */
    public BitmapDescriptor createIcon(Context context) {
        // Stays null when items is null or empty, so the caller gets no descriptor in that case.
        BitmapDescriptor icon = null;
        if (items != null && items.size() == 1) {
            // For a single item, the normal layout shows the type icon plus an alarm label whose
            // visibility follows isAlarm2.
            View iconView = LayoutInflater.from(context).inflate(R.layout.shop_cluster_normal_layout, null);
            TextView alarmTxt = iconView.findViewById(R.id.alarmTxt);
            if (isAlarm2()) {
                alarmTxt.setVisibility(View.VISIBLE);
            } else {
                alarmTxt.setVisibility(View.GONE);
            }
            ImageView iconImg = iconView.findViewById(R.id.iconImg);
            iconImg.setImageResource(getIconForType(items.get(0).getType()));
            // When the single item is selected, the alarm label is moved 20dp left and 12dp down
            // by editing its existing LayoutParams before the view is rendered.
            if (isSelected()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) alarmTxt.getLayoutParams();
                params.leftMargin = -DensityUtils.dp2px(20);
                params.topMargin = DensityUtils.dp2px(12);
            }
            // fromView renders the view into a bitmap, so the descriptor is a snapshot; later
            // changes to iconView do not reach the marker.
            icon = BitmapDescriptorFactory.fromView(iconView);
        } else if (items != null && items.size() > 1) {
            // For several items, a plain TextView with the item count is drawn over the white
            // cluster background, centred horizontally and padded 10dp from the top. Example: five
            // items render as "5".
            int num = items.size();

            TextView clusterNumTxt = new TextView(context);
            if(num>1){
                clusterNumTxt.setText(String.valueOf(num));
            }
            clusterNumTxt.setGravity(Gravity.CENTER_HORIZONTAL);
            clusterNumTxt.setTextColor(Color.parseColor("#666E85"));
            clusterNumTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            clusterNumTxt.setPadding(0, DensityUtils.dp2px(10), 0, 0);
            clusterNumTxt.setBackgroundResource(R.mipmap.icon_polymerization_white_bg);
            icon = BitmapDescriptorFactory.fromView(clusterNumTxt);
        }
        return icon;
    }

    /**
     * Uses the same type-to-mipmap table as getIconRes, but takes the selection flag from
     * isSelected(), which also refreshes the selected field. For groups with zero or several items
     * isSelected() returns false, so the not-selected image is used. The type is serialized to
     * JSON only for the log line.
     */
    public int getIconForType(ClusterType clusterType) {
        Logger.log("getObjectDrawable = " + new JsonConverter().toJson(clusterType));
        int drawableId;
        switch (clusterType) {
            //安防
            case FIREEQUIPMENT:
                if (isSelected()) {
                    drawableId = R.mipmap.icon_fire_prevent_select;
                } else {
                    drawableId = R.mipmap.icon_fire_prevent_not_select;
                }
                break;
            //污水井
            case SEWAGEEQUIPMENT:
                if (isSelected()) {
                    drawableId = R.mipmap.icon_sewage_select;
                } else {
                    drawableId = R.mipmap.icon_sewage_not_select;
                }
                break;
            //设备运营商
            case DEVOPS:
                if (isSelected()) {
                    drawableId = R.mipmap.icon_ops_devs_select;
                } else {
                    drawableId = R.mipmap.icon_ops_devs_not_select;
                }
                break;
            //商户
            case SHOP:
                if (isSelected()) {
                    drawableId = R.mipmap.icon_shop_select;
                } else {
                    drawableId = R.mipmap.icon_shop_not_select;
                }
                break;
            //监控区域
            case MONITORAREA:
                if (isSelected()) {
                    drawableId = R.mipmap.icon_monitor_area_select;
                } else {
                    drawableId = R.mipmap.icon_monitor_area_not_select;
                }
                break;
            //camera
            case CAMERA:
                if (isSelected()) {
                    drawableId = R.mipmap.icon_monitor_area_select;
                } else {
                    drawableId = R.mipmap.icon_monitor_area_not_select;
                }
                break;
            //螺杆
            case MAINMACHINEPUMP:
                if (isSelected()) {
                    drawableId = R.mipmap.icon_main_water_pump_select;
                } else {
                    drawableId = R.mipmap.icon_main_water_pump_not_select;
                }
                break;
            //一体机
            case MIANCAMERA:
                if (isSelected()) {
                    drawableId = R.mipmap.icon_monitor_area_select;
                } else {
                    drawableId = R.mipmap.icon_monitor_area_not_select;
                }
                break;
            default://默认空状态
                drawableId = R.mipmap.icon_monitor_area_not_select;
                break;
        }
        return drawableId;
    }

    /**
     * 创建 select 图标
     */
    public BitmapDescriptor createSelectedIcon(Context context, int remainNum) {
        // Takes the first item whose index equals BaseMapStatusFragment.selectedIndex.
        // Precondition: one item must carry that index, otherwise clusterItem is null and
        // getType() below throws NullPointerException.
        ClusterItem clusterItem = null;
        for (ClusterItem item : items) {
            if (item.getIndex() == BaseMapStatusFragment.selectedIndex) {
                clusterItem = item;
                break;
            }
        }
        ClusterType clusterType = clusterItem.getType();
        Logger.log("clusterType = " + new JsonConverter().toJson(clusterType));
        View iconView = LayoutInflater.from(context).inflate(R.layout.shop_cluster_include_select_layout, null);

        ImageView iconImg = iconView.findViewById(R.id.iconImg);
        TextView alarmTxt = iconView.findViewById(R.id.alarmTxt);
        TextView clusterRemainTxt = iconView.findViewById(R.id.clusterRemainTxt);
        // remainNum is printed as given in the remaining-count label.
        clusterRemainTxt.setText(remainNum + "");
        Logger.log("clusterType = " + new JsonConverter().toJson(clusterType));
        // Always uses the selected image for the matched item's type, set as the background rather
        // than the image source.
        iconImg.setBackgroundResource(getIconRes(clusterType, true));
        Logger.log("clusterType = " + new JsonConverter().toJson(clusterType));
        // The alarm flag is read from the matched item itself, not from isAlarm2, so it also works
        // for groups of several items; the badge is then moved 8dp left and 12dp down.
        if (clusterItem.isAlarm()) {
            alarmTxt.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) alarmTxt.getLayoutParams();
            params.leftMargin = -DensityUtils.dp2px(8);
            params.topMargin = DensityUtils.dp2px(12);
            alarmTxt.setLayoutParams(params);
        }

        return BitmapDescriptorFactory.fromView(iconView);
    }

    public List<ClusterItem> getItemList() {
        return items;
    }

    /**
     * 是否是报警
     */
    public boolean isAlarm2() {
        // Only single-item groups can report an alarm, and that item is cast to RegionItem, so the
        // item must be a RegionItem on this path. Groups of several items return false without
        // touching alarm.
        if (items != null && items.size() == 1) {
            alarm = ((RegionItem) items.get(0)).isAlarm();
            return alarm;
        }
        return false;
    }

    /**
     * 是否选择
     */
    public boolean isSelected() {
        // Example: one item with index 7 and selectedIndex 7 gives true and sets selected; with
        // two items the method returns false and leaves selected unchanged.
        boolean result = false;
        if (items != null && items.size() == 1) {
            if (((RegionItem) items.get(0)).getIndex() == BaseMapStatusFragment.selectedIndex) {
                result = true;
            }
            selected = result;
        }
        return result;
    }

    /**
     * 是否为单点（无聚合）
     */
    public boolean isSingle() {
        // Example: a null or empty list gives true, one item gives true, two items give false.
        return items == null || items.size() <= 1;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

}
