/*
 * Request body for a paged close-shop query. It adds a name, a project id and a list of status
 * strings to what it inherits from CernoHttpPageRequest. All three are plain fields with getters
 * and setters and no defaults.
 */
package com.eltalix.vanke.model.closeshop;

import java.util.List;

import net.gtr.framework.rx.request.CernoHttpPageRequest;

public class CloseShopPageRequest extends CernoHttpPageRequest {

    public String name;
    public String projectId;
    public List<String> status;

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }
}
