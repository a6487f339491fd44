package app.common.base.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.model.home.ProjectDetailModel;

import java.util.List;

/**
 * Told by a project page that its rows are loaded: the rows, the page's position and the project.
 */
public interface ProjectListener {

    void onProjectLoaded(List<MultiItemEntity> items, int page, ProjectDetailModel model);
}
