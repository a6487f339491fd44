/*
 * Categories of clustered items such as pumps, staff, shops, areas, projects and cameras. Each
 * pairs a numeric code with a Chinese display name, and the codes run 0 to 8 in declaration order.
 */
package com.eltalix.vanke.enums;

public enum ClusterType {

    FIREEQUIPMENT(0, "消防泵"),
    SEWAGEEQUIPMENT(1, "排污泵"),
    DEVOPS(2, "运维人员"),
    SHOP(3, "店铺"),
    MONITORAREA(4, "区域监控"),
    PROJECT(5, "项目"),
    CAMERA(6,"摄像头"),
    MAINMACHINEPUMP(7,"主机水泵"),
    MIANCAMERA(8,"主机摄像头")
    ;

    public int code;
    public String name;

    ClusterType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are shared singletons, so these setters change the code or name for every
     * user of that constant.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
