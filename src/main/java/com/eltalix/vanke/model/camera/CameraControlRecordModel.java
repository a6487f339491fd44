package com.eltalix.vanke.model.camera;

import net.gtr.framework.rx.model.BaseModel;

/**
 * One guide record of a camera: a fixed point at value percent along its track and the picture
 * taken there.
 */
public class CameraControlRecordModel extends BaseModel {

    public String id;
    public String url;
    public String value;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
