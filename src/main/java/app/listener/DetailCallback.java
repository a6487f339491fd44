package app.listener;

import com.eltalix.vanke.enums.HomeStatusEnum;
import com.eltalix.vanke.enums.IVanKeMallStatus;

/**
 * What the home page does for the map and list fragments it hosts: switch between the all-projects
 * overview and one project, open a project, show one status of a project, reload.
 */
public interface DetailCallback {

    void switchStatus(HomeStatusEnum status);

    void onProjectSelected(int projectId);

    void showStatusData(IVanKeMallStatus status, int projectId);

    void reloadData();
}
