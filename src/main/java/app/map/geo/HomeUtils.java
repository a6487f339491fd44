/*
 * Static helpers for the home screen. Most of them filter lists of HomeAllDataDetailModel by code
 * prefix, floor, catalog ID or status; the others map a status to its code prefixes, look up a
 * label text stored as JSON in shared preferences, check whether notifications are enabled and
 * play a view animation. The list filters build and return new lists and leave their input
 * unchanged. filterByStatus builds its result by joining several filterByCodePrefix results.
 */
package app.map.geo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalix.vanke.enums.IVanKeMallStatus;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import app.map.label.MarkerLabel;
import app.prefs.SharedPrefHelper;
import androidx.core.app.NotificationManagerCompat;
import common.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomeUtils {
    public static boolean areNotificationsEnabled(Context context) {
        // Reports only the app-wide notification setting, as NotificationManagerCompat sees it for
        // this context's package.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Returns a new list holding every item whose code prefix is not equal to cond. The input list
     * is left as it is. Items with a null prefix are kept. cond and models must not be null.
     */
    public static List<HomeAllDataDetailModel> excludeByCodePrefix(String cond, List<HomeAllDataDetailModel> models) {
        List<HomeAllDataDetailModel> list = new ArrayList<>();
        for (HomeAllDataDetailModel data : models) {
            if (!cond.equals(data.getCodePrefix())) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * 过滤出当前楼层的数据
     * @param currentFloor
     * @param models
     * @return
     */
    public static List<HomeAllDataDetailModel> filterByFloor(String currentFloor, List<HomeAllDataDetailModel> models) {
        List<HomeAllDataDetailModel> list = new ArrayList<>();
        // A null list gives an empty result here, but currentFloor and each model's getParam()
        // must still be non-null; a null floor never matches.
        if(models == null) {
            return list;
        }
        for (HomeAllDataDetailModel data : models) {
            if (currentFloor.equals(data.getParam().getFloor())) {
                list.add(data);
            }
        }
        return list;
    }


    public static String getProjectPicUrl(int total) {
        // The preference holds a JSON array of MarkerLabel; a missing or empty value skips parsing
        // and returns "".
        if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getString("all_project_pic", ""))) {
            // Parsed again on every call; malformed JSON makes Gson throw JsonSyntaxException.
            List<MarkerLabel> markerLabels = new Gson().fromJson(SharedPrefHelper.getInstance().getString("all_project_pic", ""), new TypeToken<List<MarkerLabel>>() {
            }.getType());
            Logger.log("BitmapDescriptorFactory " + new Gson().toJson(markerLabels) + ","+total);
            // The first label whose total matches wins; with totals [3, 5, 5] and total 5, the
            // second label's text is returned.
            for (MarkerLabel markerLabel : markerLabels) {
                if(markerLabel.getTotal() == total) {
                    return markerLabel.getText();
                }
            }
        }
        return "";

    }

    /**
     * Returns the prefixes joined by commas; VANKE_ALL breaks to the final return of "", and a
     * null status throws NullPointerException at the switch.
     */
    public static String getCodePrefixes(IVanKeMallStatus vanke) {
        switch (vanke) {
            case VANKE_ALL:
                break;
            case VANKE_EQUIPMENT:
                return "ZWOPWB_01,ZWOXFB_01,ZWOZJSB_01";
            case VANKE_DEV_OPS:
                return "ZWORY_01";
            case VANKE_STORE:
                return "ZWODP_01";
            case VANKE_MONITOR_AREA:
                return "ZWOQY_01";
        }
        return "";
    }

    /**
     * catalogId 过滤
     * @param catalogId
     * @param models
     * @return
     */
    public static HomeAllDataDetailModel findBySubjectCatalogId(int catalogId, List<HomeAllDataDetailModel> models) {
        // Returns the first match in list order, or null if there is none; models must not be
        // null.
        for (HomeAllDataDetailModel d : models) {
            if (d.getSubjectCatalogId() == catalogId) {
                return d;
            }
        }
        return null;
    }


    public static List<HomeAllDataDetailModel> filterByStatus(IVanKeMallStatus vanke, List<HomeAllDataDetailModel> models) {
        List<HomeAllDataDetailModel> newAllDatas = new ArrayList<>();
        switch (vanke) {
            case VANKE_ALL:
                newAllDatas.addAll(models);
                break;
            case VANKE_EQUIPMENT:
                // Five separate passes joined together, so the result is grouped by prefix in this
                // order rather than in input order; each item has one prefix, so nothing is added
                // twice.
                newAllDatas.addAll(filterByCodePrefix("ZWOSXT_01", models));
                newAllDatas.addAll(filterByCodePrefix("ZWOJFSXT_01", models));
                newAllDatas.addAll(filterByCodePrefix("ZWOPWB_01", models));
                newAllDatas.addAll(filterByCodePrefix("ZWOXFB_01", models));
                newAllDatas.addAll(filterByCodePrefix("ZWOZJSB_01", models));
                break;
            case VANKE_DEV_OPS:
                newAllDatas.addAll(filterByCodePrefix("ZWORY_01", models));
                break;
            case VANKE_STORE:
                newAllDatas.addAll(filterByCodePrefix("ZWODP_01", models));
                break;
            case VANKE_MONITOR_AREA:
                newAllDatas.addAll(filterByCodePrefix("ZWOQY_01", models));
                break;
        }

        // Each call serializes both whole lists with Gson just to log them, so the cost grows with
        // the list size.
        Logger.log("getSpecialTypeData = " + new Gson().toJson(models));
        Logger.log("getSpecialTypeData = " + new Gson().toJson(newAllDatas));
        Logger.log("getSpecialTypeData = " + newAllDatas.size() + "," + models.size() + "," + vanke);
        return newAllDatas;
    }

    /**
     * 根据业态的codePrefix 过滤
     * @param cond
     * @param models
     * @return
     */
    public static List<HomeAllDataDetailModel> filterByCodePrefix(String cond, List<HomeAllDataDetailModel> models) {
        // Order is kept, and items with a null prefix never match.
        List<HomeAllDataDetailModel> list = new ArrayList<>();
        for (HomeAllDataDetailModel data : models) {
            if (cond.equals(data.getCodePrefix())) {
                list.add(data);
            }
        }
        return list;
    }

    public static void playAnimation(Context context, View v, int res) {
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(context, res);
        // All the callbacks are empty, so the listener has no effect on playback.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(animation);
    }

}
