package app.view;

import app.home.list.ExtendedPagePresenter;

import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;

import java.util.List;

/**
 * The home page as HomeAllProjectPresenter's view: it gets the loaded projects and one project's
 * facilities, and is the page the presenter's pager builds its request from.
 */
public interface HomeAllProjectView extends ExtendedPagePresenter.ExtendedPageView<HomeAllProjectDetail.ResultBean> {

    void onProjectDetailLoaded(HomeAllProjectDetail homeAllProjectDetail);

    void onDataListLoaded(List<HomeAllDataDetailModel> dataDetailModelList);

    ExtendedPagePresenter<HomeAllProjectDetail.ResultBean> getPager();

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);

    void onLoadMore();

    void onRefreshStart();

    void onRefreshComplete();
}
