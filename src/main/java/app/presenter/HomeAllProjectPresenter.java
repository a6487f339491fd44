/*
 * Loads project data for the home screen in one of two ways. loadAllProjectData fetches the full
 * project list, then one data list for each self project, and publishes both through App.
 * loadProjectFromShop builds a one-project list from a shop's detail and fetches that project's
 * data. Both store the list in the shared project field inside the Rx chain and read it back in
 * their subscriber, which reports it through onProjectDetailLoaded. The pager only supplies the
 * request params for the project list.
 */
package app.presenter;

import app.di.BasePresenter;
import app.di.MvpPresenter;
import app.home.list.ExtendedPagePresenter;
import app.network.RemoteApi;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import core.common.rx.mvp.page.PageRequest;
import common.util.Logger;
import app.view.HomeAllProjectView;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.shop.ShopDetailModel;
import com.eltalix.vanke.request.HomeAllDataRequest;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import net.gtr.framework.rx.dialog.DialogTypeEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeAllProjectPresenter extends BasePresenter<HomeAllProjectView> implements MvpPresenter<HomeAllProjectView> {

    public HomeAllProjectPresenter(App app) {

    }
    /**
     * Built by getPager on first use and then reused for every later request.
     */
    public ExtendedPagePresenter pager;

    /**
     * The cast requires the current view to also implement ExtendedPagePresenter.ExtendedPageView.
     */
    public final ExtendedPagePresenter<HomeAllProjectDetail.ResultBean> getPager() {
        if (pager == null) {
            pager = new ExtendedPagePresenter((ExtendedPagePresenter.ExtendedPageView) getView(), this);
        }
        return pager;
    }
    /**
     * Last project list loaded by either method; each subscriber reads it after its own chain has
     * set it.
     */
    public HomeAllProjectDetail project;
    /**
     * Ids of the self projects whose data was requested, appended in selfProjects order as each
     * request is created.
     */
    public List<Integer> projectIds = new ArrayList<>();
    public void loadAllProjectData() {
        // Requests a single page of up to 100 projects.
        PageRequest request = getPager().lazyRequest();
        request.setPageSize(100);

        TreeMap<String, Object> params = request.getParams()
                .toRequestMap();

        Observable observable = repository.getHomeAllProject(params)
                .flatMap(new Function<HomeAllProjectDetail, Observable<List<List<HomeAllDataDetailModel>>>>() {
                    @Override
                    public Observable<List<List<HomeAllDataDetailModel>>> apply(HomeAllProjectDetail homeAllProjectDetail) throws Exception {
                        // Kept on the presenter for the subscriber and handed to App as well,
                        // before any data request runs.
                        project = homeAllProjectDetail;
                        App.getInstance().setHomeAllProjectDetail(project);
                        List<HomeAllProjectDetail.ResultBean> selfProjects = new ArrayList<>();
                        for (HomeAllProjectDetail.ResultBean resultBean:homeAllProjectDetail.getResult()) {
                            if(resultBean.isSelfProject()){
                                selfProjects.add(resultBean);
                            }
                        }
                        // With no self projects an empty outer list is emitted, and the
                        // subscriber's size check then skips both the view update and the App
                        // update.
                        if(selfProjects.size() == 0){
                            return Observable.just(new ArrayList<List<HomeAllDataDetailModel>>());
                        }
                        // One data request is made per self project, all at once;
                        // concatMapEager keeps the results in selfProjects order.
                        return Observable.fromIterable(selfProjects)
                                .concatMapEager(new Function<HomeAllProjectDetail.ResultBean, ObservableSource<List<HomeAllDataDetailModel>>>() {
                                    @Override
                                    public ObservableSource<List<HomeAllDataDetailModel>> apply(HomeAllProjectDetail.ResultBean resultBean) throws Exception {
                                        HomeAllDataRequest request = new HomeAllDataRequest();
                                        request.setProjectId(resultBean.getId());
                                        projectIds.add(resultBean.getId());
                                        return RemoteApi.getInstance().getHomeAllDataList(request.toRequestBody());
                                    }
                                })
                                .toList()
                                .flatMapObservable(new Function<List<List<HomeAllDataDetailModel>>, ObservableSource<List<List<HomeAllDataDetailModel>>>>() {
                                    @Override
                                    public ObservableSource<List<List<HomeAllDataDetailModel>>> apply(List<List<HomeAllDataDetailModel>> list) throws Exception {
                                        return Observable.just(list);
                                    }
                                });
                    }
                });

        DialogSubscriber<List<List<HomeAllDataDetailModel>>> subscriber = new DialogSubscriber<List<List<HomeAllDataDetailModel>>>(this) {
            @Override
            public void onNext(List<List<HomeAllDataDetailModel>> models) {
                super.onNext(models);
                Logger.info("HomeAllDataDetailModel = " + models.size());
                // Both early returns come before project is read, so an empty result leaves App's
                // home data unchanged.
                if(getView() == null){
                    return;
                }
                if(models == null || models.size() <= 0){
                    return;
                }
                    getView().onProjectDetailLoaded(project);
                    Map<String,List<HomeAllDataDetailModel>> allData = new TreeMap<>();
                    // models holds one list per self project, in the order of
                    // getMyProjectList. TreeMap orders the keys as strings, so "10" sorts before "9".
                    List<HomeAllProjectDetail.ResultBean> selfProjects = project.getMyProjectList();
                    for(int i = 0 ; i < selfProjects.size(); i++){
                        // The key is the project id as a string, so id 12 stores models.get(i)
                        // under "12"; models must hold at least as many entries as selfProjects,
                        // or get(i) throws.
                        allData.put(selfProjects.get(i).getId()+"",models.get(i));
                    }
                    App.getInstance().setHomeAllData(allData);
            }
        };
        subscriber.setView(getView());
        // Errors are shown with the custom toast dialog type from DialogTypeEnums.
        subscriber.setDialogType(DialogTypeEnums.CUSTEOMTOASTEDIALOG);

        RxUtils.subscribeTo(observable, subscriber);
    }
    /**
     * Turns one shop's detail into a single-project list, then fetches that project's data list.
     */
    public void loadProjectFromShop(String projectId,String shopSubjectCatalogId) {
        Observable observable = repository.getShopDetailById(shopSubjectCatalogId)
                .map(new Function<ShopDetailModel, List<HomeAllProjectDetail>>() {
                    @Override
                    public List<HomeAllProjectDetail> apply(ShopDetailModel model) throws Exception {
                        project = new HomeAllProjectDetail();
                        List<HomeAllProjectDetail.ResultBean> resultBeans = new ArrayList<>();
                        HomeAllProjectDetail.ResultBean resultBean = new HomeAllProjectDetail.ResultBean();
                        // projectId must be a decimal integer string; otherwise Integer.parseInt
                        // throws NumberFormatException inside map, and the error reaches the
                        // subscriber's onError.
                        resultBean.setId(Integer.parseInt(projectId));
                        resultBean.setSubjectCatalogId(shopSubjectCatalogId);
                        resultBean.setLongitude(model.getParam().getLongitude());
                        resultBean.setLatitude(model.getParam().getLatitude());
                        // Appending an empty string turns each picture value into a String,
                        // whatever its declared type.
                        resultBean.setPicture1(model.getParam().getPicture1() + "");
                        resultBean.setPicture2(model.getParam().getPicture2() + "");
                        resultBean.setPicture3(model.getParam().getPicture3() + "");
                        resultBean.setAddress(model.getParam().getAddress());
                        resultBean.setSubjectCatalogName(model.getSubjectCatalogName());
                        resultBean.setAlarmCount(model.getAlarmCount());
                        resultBean.setAccessDay(model.getAccessDay());
                        resultBean.setIsSelf("1");
                        resultBean.setCloseStore(model.getParam().getCloseStore());
                        resultBean.setNumber(model.getParam().getNumber());
                        resultBean.setProjectName(model.getParam().getName());
                        resultBean.setSubjectCatalogCode(model.code);
                        resultBeans.add(resultBean);
                        project.setResult(resultBeans);
                        Logger.info("HomeAllDataDetailModel = " + new Gson().toJson(project));
                        List<HomeAllProjectDetail> homeAllProjectDetails = new ArrayList<>();
                        homeAllProjectDetails.add(project);
                        return homeAllProjectDetails;
                    }
                }).flatMap(new Function<List<HomeAllProjectDetail>,ObservableSource<List<HomeAllDataDetailModel>>>() {
                    @Override
                    public ObservableSource<List<HomeAllDataDetailModel>> apply(List<HomeAllProjectDetail> homeAllProjectDetails) throws Exception {
                        HomeAllDataRequest request = new HomeAllDataRequest();
                        request.setProjectId(Integer.parseInt(projectId));
                        request.setPidSubjectCatalogId(shopSubjectCatalogId);
                        return RemoteApi.getInstance().getHomeAllDataList(request.toRequestBody());
                    }
                });

        DialogSubscriber<List<HomeAllDataDetailModel>> subscriber = new DialogSubscriber<List<HomeAllDataDetailModel>>(this) {
            @Override
            public void onNext(List<HomeAllDataDetailModel> models) {
                super.onNext(models);
                if(getView() != null) {
                    // The data list reaches the view before the project detail does, and project
                    // has already been set by the map step.
                    getView().onDataListLoaded(models);
                    Logger.info("HomeAllDataDetailModel = " + new Gson().toJson(project.getResult()));
                    getView().onProjectDetailLoaded(project);
                }
            }
        };
        subscriber.setView(getView());
        subscriber.setDialogType(DialogTypeEnums.CUSTEOMTOASTEDIALOG);
        RxUtils.subscribeTo(observable, subscriber);
    }
}
