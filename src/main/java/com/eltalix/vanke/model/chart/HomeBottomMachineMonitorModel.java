/*
 * Holds monitor readings under one code and turns them into a display list.
 * getAdapterRoomMonitorsList copies roomMonitors, pads a one-item list with a "--" placeholder of
 * another type, and moves the high-temperature entry to the front. The nested RoomMonitors maps
 * its type string to a Chinese label and formats the leak reading.
 */
package com.eltalix.vanke.model.chart;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import common.util.Logger;

import net.gtr.framework.rx.model.BaseModel;

public class HomeBottomMachineMonitorModel extends BaseModel {

    public String code;
    public boolean isError;
    public List<RoomMonitors> roomMonitors;

    public String getCode() {
        return code;
    }

    public List<RoomMonitors> getRoomMonitors() {
        return roomMonitors;
    }

    /**
     * Builds a new list on each call and leaves roomMonitors unchanged. For example, a single leak
     * entry becomes [high_temperature "--", leak]. Any exception is printed and the list built so
     * far is returned, so a null roomMonitors gives an empty list.
     */
    public List<RoomMonitors> getAdapterRoomMonitorsList() {
        List<RoomMonitors> list = new ArrayList<>();
        try {
            list.addAll(roomMonitors);
            // pad a single monitor with a placeholder of another type
            if (roomMonitors.size() < 2 && roomMonitors.size() > 0) {
                // This local shadows the field of the same name, so the type checks below read the
                // first entry, not the list.
                RoomMonitors roomMonitors = this.roomMonitors.get(0);
                RoomMonitors addRoom = new RoomMonitors();
                if ("leak".equals(roomMonitors.getArithmeticType())) {
                    addRoom.setArithmeticType("high_temperature");
                    addRoom.setValue("--");
                } else if ("high_temperature".equals(roomMonitors.getArithmeticType())) {
                    addRoom.setArithmeticType("leak");
                    addRoom.setValue("--");
                } else if ("people_flow".equals(roomMonitors.getArithmeticType())) {
                    addRoom.setArithmeticType("leak");
                    addRoom.setValue("--");
                }
                list.add(addRoom);
            }

            // move the high temperature monitor to the front
            RoomMonitors highTemp = null;
            // If several entries are high_temperature, the last one found is moved. The equals
            // call needs every entry in the list to have a non-null type.
            for (RoomMonitors roomMonitors : list) {
                if (roomMonitors.getArithmeticType().equals("high_temperature")) {
                    highTemp = roomMonitors;
                }
            }
            if (highTemp != null) {
                list.remove(highTemp);
                list.add(0, highTemp);
            }
            Logger.log("HIGH_TEMP " + new Gson().toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public boolean isError() {
        return isError;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setRoomMonitors(List<RoomMonitors> roomMonitors) {
        this.roomMonitors = roomMonitors;
    }

    public static class RoomMonitors extends BaseModel {
        public String arithmeticType;
        public String value;

        /**
         * Returns a fixed Chinese label for each of the three known types, and an empty string for
         * any other or null type.
         */
        public String getArithmeticName() {
            if ("leak".equals(arithmeticType)) {
                return "漏水检测";
            } else if ("high_temperature".equals(arithmeticType)) {
                return "高温检测";
            } else if ("people_flow".equals(arithmeticType)) {
                return "人流检测";
            } else {
                return "";
            }
        }

        public String getArithmeticType() {
            return arithmeticType;
        }

        public String getValue() {
            // An empty or null value shows as "--" whatever the type.
            if (TextUtils.isEmpty(value)) return "--";

            if ("leak".equals(arithmeticType)) {
                // For leak, only the exact string "0" counts as no leak; any other non-empty value
                // gives the leak-present label.
                if ("0".equals(value)) {
                    return "无漏水";
                } else {
                    return "有漏水";
                }
            } else {
                return value;
            }
        }

        public void setArithmeticType(String arithmeticType) {
            this.arithmeticType = arithmeticType;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
