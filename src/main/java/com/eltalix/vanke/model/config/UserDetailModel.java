/*
 * Holds one user's account details: numeric ids for the user, tenant, project and subject catalog,
 * several text codes, and three boolean flags. getDuty and isManager take their answer only from
 * roleCode. The fzr, dpfzr and ywry flags are stored separately and neither method reads them, so
 * changing a flag alters neither the duty label nor the manager status.
 */
package com.eltalix.vanke.model.config;

import net.gtr.framework.rx.model.BaseModel;

public class UserDetailModel extends BaseModel {

    public int userId;
    public String userName;
    public String roleCode;
    public String userCode;
    public int tenantId;
    public String remark;
    public int projectId;
    public int subjectCatalogId;
    public boolean fzr;
    public boolean dpfzr;
    public boolean ywry;

    /**
     * Maps roleCode to a display label by exact, case-sensitive comparison. A null or unlisted
     * code, including superAdmin, falls through to "--".
     */
    public String getDuty() {
        if ("ZWO_YWRY".equals(roleCode)) return "运维人员";
        if ("ZWO_FZR".equals(roleCode)) return "负责人";
        if ("ZWO_XMFZR".equals(roleCode)) return "项目负责人";
        if ("ZWO_DPFZR".equals(roleCode)) return "店铺负责人";
        return "--";
    }

    public int getProjectId() {
        return projectId;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public int getSubjectCatalogId() {
        return subjectCatalogId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getUserCode() {
        return userCode;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDpfzr() {
        return dpfzr;
    }

    public boolean isFzr() {
        return fzr;
    }

    /**
     * True for five exact role codes. ZWO_DPFZR gets a label from getDuty but is not counted here.
     * A null roleCode gives false because equals is called on each literal, not on the field.
     */
    public boolean isManager() {
        return "ZWO_YWRY".equals(roleCode) || "ZWO_XMFZR".equals(roleCode)
                || "superAdmin".equals(roleCode)
                || "guanliyuan1".equals(roleCode)
                || "ZWO_FZR".equals(roleCode);

    }

    public boolean isYwry() {
        return ywry;
    }


    public void setDpfzr(boolean dpfzr) {
        this.dpfzr = dpfzr;
    }

    public void setFzr(boolean fzr) {
        this.fzr = fzr;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setSubjectCatalogId(int subjectCatalogId) {
        this.subjectCatalogId = subjectCatalogId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setYwry(boolean ywry) {
        this.ywry = ywry;
    }
}
