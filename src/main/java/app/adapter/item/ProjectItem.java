/*
 * Wraps one project detail model as a multi-type list row of type 1; project is null until
 * setProject runs.
 */
package app.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.model.home.ProjectDetailModel;

public class ProjectItem implements MultiItemEntity {
    public ProjectDetailModel project;

    public ProjectDetailModel getProject() {
        return project;
    }

    public void setProject(ProjectDetailModel project) {
        this.project = project;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
