/*
 * Holds a camera code together with a subject catalog code and id, all plain strings that stay
 * null until set. There is no logic beyond getters and setters.
 */
package com.eltalix.vanke.model.camera;

import net.gtr.framework.rx.model.BaseModel;

public class CameraLookModel extends BaseModel {

    public String cameraCode;
    public String subjectCatalogCode;
    public String subjectCatalogId;

    public String getCameraCode() {
        return cameraCode;
    }

    public String getSubjectCatalogCode() {
        return subjectCatalogCode;
    }

    public String getSubjectCatalogId() {
        return subjectCatalogId;
    }

    public void setCameraCode(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public void setSubjectCatalogCode(String subjectCatalogCode) {
        this.subjectCatalogCode = subjectCatalogCode;
    }

    public void setSubjectCatalogId(String subjectCatalogId) {
        this.subjectCatalogId = subjectCatalogId;
    }


}
