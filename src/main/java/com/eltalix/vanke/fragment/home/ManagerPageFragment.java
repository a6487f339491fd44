/*
 * Shows a manager's daily dashboard for one project. loadAllData sends five requests (monitor
 * areas, fire prevention, shop closing, equipment, meter reading) for selectedProject and date,
 * then zips their results into one step that refills dataList. Each request falls back to a model
 * flagged as an error, so a failed call drops only its own row. Projects come from the App-wide
 * HomeAllProjectDetail. While that is missing or empty, loadProjects fetches and stores it, then
 * selects a project and loads. The date and project labels open pickers that reload, and a
 * broadcast sets needRefresh, which tryLazyLoad consumes once the page is visible.
 */
package com.eltalix.vanke.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.model.manager.ManagerUserEnergyDetailModel;
import com.eltalix.vanke.model.manager.MangerCloseShopDetailItemModel;
import com.eltalix.vanke.model.manager.MangerEquipmentDetailModel;
import com.eltalix.vanke.model.manager.MangerFirePreventDetailModel;
import com.eltalix.vanke.model.manager.MangerMonitorAreaDetailModel;
import com.eltalix.vanke.request.HomeAllDataRequest;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.adapter.ManagerDetailAdapter;
import app.module.common.listener.OnDateSelectListener;
import app.listener.OnProjectSelectListener;
import app.network.RemoteApi;
import app.map.geo.DateFormatUtils;
import app.map.geo.ProjectPickerDialog;
import app.decoration.DividerItemDecoration;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import common.util.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function5;

@ContentLayout(R.layout.fragment_manager)
public class ManagerPageFragment extends BaseLazyFragment implements View.OnClickListener {
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.nowCalendarTxt)
    public TextView nowCalendarTxt;


    @BindView(R.id.projectTxt)
    public TextView projectTxt;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in readArguments on top of dataList. Because the adapter holds that list object,
     * dataList is only ever cleared and refilled in place, followed by notifyDataSetChanged.
     * Assigning a new list to the field would leave the adapter showing the old one.
     */
    public ManagerDetailAdapter adapter;
    public List<MultiItemEntity> dataList;
    /**
     * Day string in the request pattern, shared by all five calls. initView and every reload in
     * tryLazyLoad reset it, and nowCalendarTxt with it, to today.
     */
    public String date;
    /**
     * Its id goes into all five requests, and loadAllData does nothing while it is null.
     * onLazyLoad sets it to the first project, and the project dialog sets it to the picked one.
     */
    public HomeAllProjectDetail.ResultBean selectedProject;
    /**
     * projects and projectNames run in parallel: projectNames.get(i) is
     * projects.get(i).getProjectName(). That is what lets a picker position index projects
     * directly.
     */
    public List<HomeAllProjectDetail.ResultBean> projects;
    public List<String> projectNames;
    /**
     * Cleared by tryLazyLoad only after it has started loadAllData.
     */
    public boolean needRefresh = false;

    /**
     * Returns with the list untouched when App holds no project data or no project is selected.
     * Otherwise it empties the list and redraws at once, so rows for the previous project or day
     * vanish while the requests run. The zip below emits once, after every one of the five sources
     * has produced a value.
     */
    public final void loadAllData() {
        if (App.getInstance().getHomeAllProjectDetail() == null) {
            return;
        }
        if (selectedProject == null) {
            return;
        }
        dataList.clear();
        adapter.notifyDataSetChanged();

        //监控区域
        HomeAllDataRequest mangerMonitorAreaDetailRequest = new HomeAllDataRequest();
        mangerMonitorAreaDetailRequest.setProjectId(selectedProject.getId());
        mangerMonitorAreaDetailRequest.setDate(date);
        MangerMonitorAreaDetailModel defaultMangerMonitorAreaDetailModel = new MangerMonitorAreaDetailModel();
        defaultMangerMonitorAreaDetailModel.setError(true);

        Observable<MangerMonitorAreaDetailModel> mangerMonitorAreaDetailModelObservable = RemoteApi.getInstance().getMangerMonitorAreaDetail(mangerMonitorAreaDetailRequest.toRequestBody())
                .onErrorResumeNext(Observable.just(defaultMangerMonitorAreaDetailModel)).observeOn(AndroidSchedulers.mainThread());
        //消防
        HomeAllDataRequest mangerFirePreventDetailRequest = new HomeAllDataRequest();
        mangerFirePreventDetailRequest.setProjectId(selectedProject.getId());
        mangerFirePreventDetailRequest.setDate(date);
        MangerFirePreventDetailModel defaultMangerFirePreventDetailModel = new MangerFirePreventDetailModel();
        defaultMangerFirePreventDetailModel.setError(true);

        Observable<MangerFirePreventDetailModel> mangerFirePreventDetailModelObservable = RemoteApi.getInstance().getMangerFirePreventDetail(mangerFirePreventDetailRequest.toRequestBody())
                .onErrorResumeNext(Observable.just(defaultMangerFirePreventDetailModel)).observeOn(AndroidSchedulers.mainThread());
        //闭店
        HomeAllDataRequest mangerCloseShopDetailItemRequest = new HomeAllDataRequest();
        mangerCloseShopDetailItemRequest.setProjectId(selectedProject.getId());
        MangerCloseShopDetailItemModel defaultMangerCloseShopDetailItemModel = new MangerCloseShopDetailItemModel();

        mangerCloseShopDetailItemRequest.setDate(date);
        defaultMangerCloseShopDetailItemModel.setError(true);

        Observable<MangerCloseShopDetailItemModel> mangerCloseShopDetailItemModelObservable = RemoteApi.getInstance().getMangerCloseShopDetailItem(mangerCloseShopDetailItemRequest.toRequestBody())
                .onErrorResumeNext(Observable.just(defaultMangerCloseShopDetailItemModel)).observeOn(AndroidSchedulers.mainThread());
        //设备
        HomeAllDataRequest mangerEquipmentDetailRequest = new HomeAllDataRequest();
        mangerEquipmentDetailRequest.setDate(date);
        mangerEquipmentDetailRequest.setProjectId(selectedProject.getId());
        MangerEquipmentDetailModel defaultMangerEquipmentDetailModel = new MangerEquipmentDetailModel();
        defaultMangerEquipmentDetailModel.setError(true);
        Observable<MangerEquipmentDetailModel> equipmentModelObservable = RemoteApi.getInstance().getMangerEquipmentDetail(mangerEquipmentDetailRequest.toRequestBody())
                .onErrorResumeNext(Observable.just(defaultMangerEquipmentDetailModel)).observeOn(AndroidSchedulers.mainThread());

        //抄表
        HomeAllDataRequest mangerUserEnergyDetailRequest = new HomeAllDataRequest();
        mangerUserEnergyDetailRequest.setDate(date);
        mangerUserEnergyDetailRequest.setProjectId(selectedProject.getId());
        ManagerUserEnergyDetailModel defaultMangerEquipmentDetailModel2 = new ManagerUserEnergyDetailModel();
        defaultMangerEquipmentDetailModel2.setError(true);
        // This source has no fallback here; it gets one inside the zip call below, after
        // observeOn. The effect matches the others: a failed call yields
        // defaultMangerEquipmentDetailModel2 with its error flag set, and its row is skipped.
        Observable<ManagerUserEnergyDetailModel> mangerUserEnergyDetailModelObservable = RemoteApi.getInstance().getManagerUserEnergyDetail(mangerUserEnergyDetailRequest.toRequestBody()).observeOn(AndroidSchedulers.mainThread());
        //执行结果
        Observable<Boolean> combineObservable = Observable.zip(mangerMonitorAreaDetailModelObservable,
                mangerFirePreventDetailModelObservable, mangerCloseShopDetailItemModelObservable,equipmentModelObservable,mangerUserEnergyDetailModelObservable.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ManagerUserEnergyDetailModel>>() {
                    @Override
                    public ObservableSource<? extends ManagerUserEnergyDetailModel> apply(Throwable throwable) throws Exception {
                        return Observable.just(defaultMangerEquipmentDetailModel2);
                    }
                }), new Function5<MangerMonitorAreaDetailModel, MangerFirePreventDetailModel, MangerCloseShopDetailItemModel,MangerEquipmentDetailModel,ManagerUserEnergyDetailModel, Boolean>() {

                        // Adds rows in a fixed order that sets the order on screen: equipment,
                        // fire prevention, shop closing, monitor areas, meter reading. This is not
                        // the request order. Always returns true; the real result is what ends up
                        // in dataList. Each request is observed on the main thread, so this runs
                        // there and the adapter's list never changes under a layout.
                        @Override
                        public Boolean apply(MangerMonitorAreaDetailModel mangerMonitorAreaDetailModel, MangerFirePreventDetailModel mangerFirePreventDetailModel,
                                         MangerCloseShopDetailItemModel itemModel, MangerEquipmentDetailModel mangerEquipmentDetailModels,ManagerUserEnergyDetailModel userEnergyDetailModel) throws Exception {
                            // Cleared again because two loads can overlap, for example a quick
                            // project change followed by a date change. Clearing here lets
                            // whichever zip finishes last replace the other's rows instead of
                            // appending to them.
                            dataList.clear();
                            MangerEquipmentDetailModel mangerEquipmentDetailModel=mangerEquipmentDetailModels;
                            Gson gson = new Gson();
                            Logger.debug("mangerEquipmentDetailModel = " + gson.toJson(mangerEquipmentDetailModel));

                            // Equipment, fire prevention and monitor areas need a successful call
                            // and a non-empty list. Shop closing and meter reading need only
                            // success. Example: equipment succeeds with zero alarms and the other
                            // four calls fail, so nothing is added and dataList stays empty.
                            if (!mangerEquipmentDetailModel.isError() && mangerEquipmentDetailModel.getEquipmentAlarms() != null
                                    && mangerEquipmentDetailModel.getEquipmentAlarms().size() > 0) {
                                dataList.add(mangerEquipmentDetailModel);
                            }

                            if (!mangerFirePreventDetailModel.isError() && mangerFirePreventDetailModel.getMangerList() != null
                                    && mangerFirePreventDetailModel.getMangerList().size() > 0) {
                                dataList.add(mangerFirePreventDetailModel);
                            }

                            if (!itemModel.isError()) {
                                dataList.add(itemModel);
                            }

                            if (!mangerMonitorAreaDetailModel.isError() && mangerMonitorAreaDetailModel.getMonitorAreas() != null &&
                                    mangerMonitorAreaDetailModel.getMonitorAreas().size() > 0) {
                                dataList.add(mangerMonitorAreaDetailModel);

                            }

                            //抄表
                            Gson gson2 = new Gson();
                            Logger.debug("userEnergyDetailModel = " + gson2.toJson(userEnergyDetailModel));
                            if (!userEnergyDetailModel.isError()) {
                                dataList.add(userEnergyDetailModel);
                            }

                            return true;
                        }
                    });

        // onNext runs after apply has filled dataList and redraws the list from it. onError adds
        // nothing to DialogSubscriber's own handling.
        DialogSubscriber<Boolean> subscriber = new DialogSubscriber<Boolean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                Logger.debug("ProgressObserverImplementation");
                adapter.notifyDataSetChanged();
            }
        };
        subscriber.setShowLoading(false);
        subscriber.setView(this);
        RxUtils.subscribeTo(combineObservable, subscriber);
    }

    /**
     * Fetches the project list with an empty parameter map and stores it on App inside flatMap,
     * before the subscriber sees anything. The emitted empty list only signals that storing is
     * done. onNext calls onLazyLoad only when the list has entries, which keeps onLazyLoad from
     * calling loadProjects again in a loop on an empty result. It then calls reloadData; with an
     * empty list nothing here has set selectedProject.
     */
    public final void loadProjects() {
        Observable<HomeAllProjectDetail> getProjectsListObservable = RemoteApi.getInstance()
                .getHomeAllProject(new TreeMap<>());

        Observable queryResultObservable = getProjectsListObservable.flatMap(new Function<HomeAllProjectDetail, Observable<List<HomeAllDataDetailModel>>>() {
            @Override
            public Observable<List<HomeAllDataDetailModel>> apply(HomeAllProjectDetail
                                                                            homeAllProjectDetail) throws Exception {
                App.getInstance().setHomeAllProjectDetail(homeAllProjectDetail);
                return Observable.just(new ArrayList<HomeAllDataDetailModel>());
            }
        });

        DialogSubscriber<List<HomeAllDataDetailModel>> subscriber = new DialogSubscriber<List<HomeAllDataDetailModel>>(this) {
            @Override
            public void onNext(List<HomeAllDataDetailModel> homeAllDataDetailModels) {
                super.onNext(homeAllDataDetailModels);
                if (App.getInstance().getHomeAllProjectDetail().getMyProjectList().size() > 0) onLazyLoad();
                reloadData(ManagerPageFragment.this);
            }
        };
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(queryResultObservable, subscriber);
    }

    /**
     * Sets a flag that tryLazyLoad consumes at once on a visible page; a page in the background
     * waits until it is shown, so it issues no requests.
     */
    public BroadcastReceiver dateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("get_project_area_monitor")) {
                // Only this action changes the flag; any other action the filter lets through is
                // ignored.
                needRefresh = true;
                if (isUserVisible()) tryLazyLoad();
            }
        }
    };

    /**
     * Calls loadAllData on the given fragment. The anonymous listeners pass
     * ManagerPageFragment.this.
     */
    public static void reloadData(ManagerPageFragment fragment) {
        fragment.loadAllData();
    }


    /**
     * Creates dataList, adapter and projectNames, which initView and onLazyLoad use later. It
     * registers the receiver on the hosting activity, and onDestroy unregisters it from that same
     * activity.
     */
    @Override
    public void readArguments() {
        super.readArguments();
        IntentFilter filter = new IntentFilter();
        // Must equal the action string that dateChangeReceiver checks, or broadcasts would arrive
        // and be ignored.
        filter.addAction("get_project_area_monitor");
        // Only this app may send it.
        getRxActivity().registerReceiver(dateChangeReceiver, filter, getRxActivity().getPackageName() + ".permission.APP_BROADCAST", null);
        dataList = new ArrayList<>();
        adapter = new ManagerDetailAdapter(dataList);
        projectNames = new ArrayList<>();
    }

    @Override
    public void initListener() {
        super.initListener();
        nowCalendarTxt.setOnClickListener(this);
        projectTxt.setOnClickListener(this);
    }

    /**
     * Both labels start from the current moment: date in the request pattern, nowCalendarTxt in
     * the display pattern. Pull-to-refresh and load-more are turned off, so reloads come from the
     * pickers, the broadcast, onReload and loadProjects instead.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        date = DateFormatUtils.formatNow(DateFormatUtils.REQUEST_PATTERN);
        nowCalendarTxt.setText(DateFormatUtils.formatNow(DateFormatUtils.DISPLAY_PATTERN));

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        feetRecyclerView.setLayoutManager(new LinearLayoutManager(getRxActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getRxActivity(),
                0, (int) getResources().getDimension(R.dimen.dimen_10),
                getResources().getColor(R.color.gray_ff363a43));
        feetRecyclerView.addItemDecoration(itemDecoration);
        feetRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean hasStateLayout() {
        return true;
    }

    @Override
    public boolean hasLoadingLayout() {
        return true;
    }

    /**
     * Reruns the five requests for the current project and date and keeps the chosen date, unlike
     * the needRefresh path in tryLazyLoad, which first resets it to today.
     */
    @Override
    public void onReload() {
        super.onReload();
        loadAllData();
    }

    /**
     * Without usable project data, it fetches them through loadProjects, whose success calls back
     * here and then loads. With data present, it picks the first project, shows its name and
     * rebuilds projectNames. It does not call loadAllData itself on this path.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (App.getInstance().getHomeAllProjectDetail() == null
                || App.getInstance().getHomeAllProjectDetail().getMyProjectList() == null
                || App.getInstance().getHomeAllProjectDetail().getMyProjectList().size() == 0) {
            loadProjects();
        } else {
            // Cleared first so a repeat call does not append duplicate names, which would shift
            // positions out of line with projects.
            projectNames.clear();
            projects = App.getInstance().getHomeAllProjectDetail().getMyProjectList();
            // Each call resets the selection to the first project, replacing any choice made
            // earlier in the dialog.
            selectedProject = projects.get(0);
            if (projects != null && projects.size() > 0) {
                projectTxt.setText(projects.get(0).getProjectName());
            }
            for (HomeAllProjectDetail.ResultBean itemBean : projects) {
                projectNames.add(itemBean.getProjectName());
            }
        }
    }

    @Override
    public void onBeforeLazyLoad() {
        super.onBeforeLazyLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nowCalendarTxt:
                showDatePicker();
                break;
            case R.id.projectTxt:
                // With no names there is nothing to offer, and no position could index projects.
                if (projectNames == null || projectNames.size() == 0) {
                    return;
                }
                ProjectPickerDialog.show(getRxActivity(), projectNames, projectTxt, new OnProjectSelectListener() {
                    @Override
                    public void onSelected(int clickPosition) {
                        // The position comes from projectNames and is used directly on projects,
                        // which holds because both lists are built in the same order. The date is
                        // kept as it is.
                        selectedProject = projects.get(clickPosition);
                        reloadData(ManagerPageFragment.this);
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in readArguments on the same activity.
        getRxActivity().unregisterReceiver(dateChangeReceiver);
        super.onDestroy();
    }

    /**
     * Offers a range from one year back to now. Only YEAR and MONTH are set, and MONTH is set to
     * its current value, so both ends keep today's day and time. Example: with current year Y and
     * month M, the picker spans year Y-1, month M up to year Y, month M, on the same day.
     */
    public final void showDatePicker() {
        //默认显示当前日期
        Calendar defaultCalendar = Calendar.getInstance();
        //获取Calendar实例
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        //获取当前时间
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, defaultCalendar.get(Calendar.YEAR) - 1);//设置开始时间为当前时间往前推1年
        calendar.set(Calendar.MONTH, defaultCalendar.get(Calendar.MONTH));

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.clear();
        calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.YEAR, defaultCalendar.get(Calendar.YEAR));//设置结束时间为当前时间
        calendarEnd.set(Calendar.MONTH, defaultCalendar.get(Calendar.MONTH));
        ProjectPickerDialog.showDatePicker(getRxActivity(), calendar, calendarEnd, new OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date1) {
                // A picked day updates both the request date and the label, then reloads; the
                // selected project stays as it was.
                date = DateFormatUtils.format(date1, DateFormatUtils.REQUEST_PATTERN);
                nowCalendarTxt.setText(DateFormatUtils.format(date1, DateFormatUtils.DISPLAY_PATTERN));
                reloadData(ManagerPageFragment.this);
            }
        });
    }

    @Override
    public void tryLazyLoad() {
        super.tryLazyLoad();
        if (isUserVisible()) {
            setStatusBarColor();
        }
        if (isUserVisible() && needRefresh) {
            // A reload resets date, and the label with it, to today first.
            // The label is missing until the view exists.
            date = DateFormatUtils.formatNow(DateFormatUtils.REQUEST_PATTERN);
            if (nowCalendarTxt != null) {
                nowCalendarTxt.setText(DateFormatUtils.formatNow(DateFormatUtils.DISPLAY_PATTERN));
            }
            loadAllData();
            // Cleared after the load has started, so a broadcast arriving later sets it again. It
            // is also cleared when loadAllData returned early for lack of a project, so that
            // broadcast does not retry.
            needRefresh = false;
        }
    }
}
