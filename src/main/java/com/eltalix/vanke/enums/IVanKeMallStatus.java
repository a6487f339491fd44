package com.eltalix.vanke.enums;

/**
 * The status tabs of a mall's facility map, in tab order: all, equipment, dev-ops staff, shops and
 * monitored areas. The code is the tab's index.
 */
public enum IVanKeMallStatus {

    VANKE_ALL(0),
    VANKE_EQUIPMENT(1),
    VANKE_DEV_OPS(2),
    VANKE_STORE(3),
    VANKE_MONITOR_AREA(4),
    ;

    public final int code;

    IVanKeMallStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
