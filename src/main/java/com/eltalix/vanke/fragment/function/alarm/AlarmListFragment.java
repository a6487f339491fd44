/*
 * Shows a paged, pull-to-refresh list of alarms for one project and opens a detail screen when an
 * alarm is tapped. The fragment is the page view for AlarmListPresenter. The presenter calls
 * getRequest to build its query from project, subjectNames, checkStatus and codePrefix, fills the
 * adapter returned by getAdapter, and drives the loading, empty and refresh-layout callbacks.
 * readArguments must run first, since it creates the adapter and reads the project, code prefix
 * and status. The requesting flag is raised whenever a load starts and lowered by the adapter's
 * onDataChanged callback.
 */
package com.eltalix.vanke.fragment.function.alarm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.alarm.AlarmDealSubmitDetailActivity;
import com.eltalix.vanke.activity.alarm.AlarmDetailActivity;
import com.eltalix.vanke.fragment.BaseMvpFragment;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;
import com.eltalix.vanke.model.alarm.AlarmListDetailModel;
import com.eltalix.vanke.model.home.HomeAllProjectDetail;
import com.eltalix.vanke.widget.AnimationRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.adapter.AlarmListAdapter;
import app.di.BasePresenter;
import app.module.common.event.EventMessage;
import app.module.common.event.EventSubscriber;
import app.home.list.ExtendedPagePresenter;
import app.module.common.mvp.bus.EventMessageCollector;
import app.presenter.AlarmListPresenter;
import app.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import base.mvp.core.annotation.ContentLayout;
import core.common.rx.mvp.adapter.PageAdapter;
import common.util.DensityUtils;
import common.util.Logger;

import net.gtr.framework.activity.RxAppCompatActivity;
import app.common.base.listener.ListEventListener;

@ContentLayout(R.layout.fragment_alarm_list_layout)
public class AlarmListFragment extends BaseMvpFragment<AlarmListPresenter> implements ExtendedPagePresenter.ExtendedPageView
        , AlarmListAdapter.OnDataChangedListener, EventSubscriber
{
    @BindView( R.id.feetRecyclerView )
    public AnimationRecyclerView feetRecyclerView;

    @BindView( R.id.smartRefreshLayout )
    public SmartRefreshLayout smartRefreshLayout;

    @BindView( R.id.progressBar )
    public ProgressBar progressBar;

    @BindView( R.id.noDataTxt)
    public TextView noDataTxt;
    /**
     * Created in readArguments over items; the presenter fills it through getAdapter.
     */
    public AlarmListAdapter adapter;
    public List<MultiItemEntity> items;

    /**
     * Comma-separated subject catalog names sent with every request while non-empty;
     * filterByCatalog replaces them.
     */
    public String subjectNames = "leak,high_temperature,people_flow";
    public String codePrefix;
    /**
     * Zero means no checkStatus filter is sent; any other value is added to the request.
     */
    public int checkStatus = 0;
    public HomeAllProjectDetail.ResultBean project;

    /**
     * Returned by hasLoadingLayout, so it tells the presenter whether to show its loading layout
     * for the next load. reloadProject and filterByCatalog set it true; load-more and
     * pull-to-refresh set it false.
     */
    public boolean refreshing = true;
    /**
     * True from the start of a load until the adapter reports new data; callers read it through
     * isRequesting.
     */
    public boolean requesting = false;

    @Override
    public void initView()
    {
        // Injection supplies the presenter; this no-argument initView is separate from the Bundle
        // overload below.
        buildComponent().injectAlarmList( this );
    }

    /**
     * Switches to another project and reloads with the loading layout requested.
     */
    public void reloadProject(HomeAllProjectDetail.ResultBean project){
        this.project = project;
        refreshing = true;
        requesting = true;
        this.presenter.loadAlarms();
    }

    public boolean isRequesting()
    {
        return requesting;
    }

    public ListEventListener listEventListener;

    public void setListEventListener( ListEventListener listEventListener )
    {
        this.listEventListener = listEventListener;
    }

    /**
     * An empty or null name clears the list and shows the no-data text without sending a request.
     * Any other name becomes the new subject filter and starts a load; for example
     * "leak,high_temperature" is sent unchanged as subjectCatalogItemNames.
     */
    synchronized public void filterByCatalog( String name )
    {
        if ( TextUtils.isEmpty( name ) )
        {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            noDataTxt.setVisibility( View.VISIBLE );
            return;
        }

        this.subjectNames = name;
        if ( subjectNames.contains( "," ) )
        {
            String[] subjectNameList = subjectNames.split( "," );
            for ( MultiItemEntity listItem : adapter.getData() )
            {
                if ( listItem instanceof AlarmListDetailModel.ResultBean )
                {
                }
            }
        }
        // A filter change is treated like a project reload, so the loading layout is requested.
        refreshing = true;
        requesting = true;
        presenter.loadAlarms();
    }

    @Override
    public void onDataChanged()
    {
        // The adapter calls this once it has taken new data, which ends the request started by any
        // load method.
        requesting = false;
    }

    @Override
    public Map getRequest()
    {
        // A TreeMap keeps the keys sorted, so the parameters come out in the same order every
        // time.
        Map<String, Object> requestMap = new TreeMap();
        // project must be set, from the arguments or from reloadProject, or this line throws
        // NullPointerException.
        requestMap.put( "projectId", project.getId() );
        // With subjectNames "leak", checkStatus 0 and codePrefix null, the map holds only
        // projectId and subjectCatalogItemNames. A set codePrefix goes out under the key
        // codePrefixs.
        if ( !TextUtils.isEmpty( subjectNames ) )
        {
            requestMap.put( "subjectCatalogItemNames", subjectNames );
        }
        if ( checkStatus != 0 )
        {
            requestMap.put( "checkStatus", checkStatus );
        }
        if ( !TextUtils.isEmpty( codePrefix ) )
        {
            requestMap.put( "codePrefixs", codePrefix );
        }
        return requestMap;
    }

    @Override
    public void onReload()
    {
        super.onReload();
        requesting = true;
        this.presenter.loadAlarms();
    }

    @Override
    public void readArguments()
    {
        super.readArguments();
        // The code prefix under string_key is optional; a missing key leaves it null, and it is
        // then left out of the request.
        codePrefix = getArguments().getString( "string_key" );
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventMessageCollector.getDefault().register( this );

        // getInt returns 0 when int_key is absent, which means no status filter.
        checkStatus = getArguments().getInt( "int_key" );

        // Built here because both initListener and initView use adapter.
        items = new ArrayList<>();
        adapter = new AlarmListAdapter( items );
        adapter.setListener( this );

        project = ( HomeAllProjectDetail.ResultBean ) getArguments().getSerializable( "serial_key" );
    }

    @Override
    public void initListener()
    {
        super.initListener();
        adapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position )
            {
                // The position indexes the adapter's data, and each row is cast to an alarm result
                // bean, so the list must hold only that type.
                AlarmListDetailModel.ResultBean alarmDetail = ( AlarmListDetailModel.ResultBean ) AlarmListFragment.this.adapter.getData().get( position );
                AlarmDetailTotalModel detail = AlarmDetailTotalModel.intentAlarmDetailTotalModel( alarmDetail );
                Bundle bundle = new Bundle();
                // Status 4 opens AlarmDetailActivity with the model under serial_key. Every other
                // status opens AlarmDealSubmitDetailActivity with the model under alarm_detail, so
                // the two screens read different keys.
                if ( alarmDetail.getCheckStatus() == 4 )
                {
                    bundle.putSerializable( "serial_key", detail );
                    Intent intent = new Intent( getHostActivity( AlarmListFragment.this ), AlarmDetailActivity.class );
                    intent.putExtras( bundle );
                    startActivity( intent );
                }
                else
                {
                    bundle.putSerializable( "alarm_detail", detail );
                    Intent intent = new Intent( getParentActivity( AlarmListFragment.this ), AlarmDealSubmitDetailActivity.class );
                    intent.putExtras( bundle );
                    startActivity( intent );
                }
            }
        } );

        smartRefreshLayout.setOnRefreshLoadMoreListener( new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore( RefreshLayout refreshLayout )
            {
                // Load-more sets refreshing to false, so hasLoadingLayout reports no loading
                // layout for it.
                AlarmListFragment.this.refreshing = false;
                AlarmListFragment.this.requesting = true;
                ( ( AlarmListPresenter ) AlarmListFragment.getPresenter( AlarmListFragment.this ) ).loadMoreAlarms();
            }

            @Override
            public void onRefresh( RefreshLayout refreshLayout )
            {
                // Pull-to-refresh calls loadAlarms with refreshing false, so hasLoadingLayout
                // reports no loading layout for it either.
                AlarmListFragment.this.refreshing = false;
                AlarmListFragment.this.requesting = true;
                ( ( AlarmListPresenter ) AlarmListFragment.getLoadPresenter( AlarmListFragment.this ) ).loadAlarms();
            }
        } );
    }

    @Override
    public void initView( Bundle savedInstanceState )
    {
        super.initView( savedInstanceState );
        smartRefreshLayout.setEnableRefresh( true );
        smartRefreshLayout.setEnableLoadMore( true );
        // With auto load-more off, the next page is loaded only when the user pulls up. Overscroll
        // drag is disabled while the bounce stays on.
        smartRefreshLayout.setEnableAutoLoadMore( false );
        smartRefreshLayout.setEnableOverScrollDrag( false );
        smartRefreshLayout.setEnableOverScrollBounce( true );
        LinearLayoutManager layoutManager = new LinearLayoutManager( getRxActivity() );
        feetRecyclerView.setNestedScrollingEnabled( true );
        feetRecyclerView.setLayoutManager( layoutManager );
        feetRecyclerView.setAdapter( adapter );
        feetRecyclerView.addItemDecoration( new DividerItemDecoration( getRxActivity(), 0, DensityUtils.dp2px( 10.0F ), Color.parseColor( "#2E3139" ), DensityUtils.dp2px( 15.0F ), DensityUtils.dp2px( 15.0F ) ) );
        // The first load goes through loadMoreAlarms rather than loadAlarms, with refreshing still
        // at its initial true.
        this.requesting = true;
        this.presenter.loadMoreAlarms();
    }

    /**
     * Both static helpers return the fragment's activity and are used from the anonymous
     * item-click listener.
     */
    public static RxAppCompatActivity getHostActivity( AlarmListFragment fragment )
    {
        return fragment.getRxActivity();
    }

    public static RxAppCompatActivity getParentActivity( AlarmListFragment fragment )
    {
        return fragment.getRxActivity();
    }

    @Override
    public void showLoading2()
    {
        // Marks a request as running. The progress bar stays hidden, since both loading callbacks
        // set it to GONE.
        this.requesting = true;
        progressBar.setVisibility( View.GONE );
    }

    @Override
    public void hideLoading2()
    {
        progressBar.setVisibility( View.GONE );
    }

    @Override
    public void setHasMore( boolean hasMore )
    {
    }

    @Override
    public SmartRefreshLayout getRefreshLayout()
    {
        return smartRefreshLayout;
    }

    @Override
    public void showEmpty( boolean showDataFlag )
    {
        Logger.debug( "showDataFlag = " + showDataFlag );
        // A true flag shows the no-data text; a false flag hides it.
        if ( showDataFlag )
        {
            noDataTxt.setVisibility( View.VISIBLE );
        }
        else
        {
            noDataTxt.setVisibility( View.GONE );
        }
    }

    @Override
    public void resetPaging()
    {
    }

    @Override
    public boolean hasLoadingLayout()
    {
        return refreshing;
    }

    @Override
    public boolean hasStateLayout()
    {
        return true;
    }

    public void onRetry()
    {
        // Restarts loadAlarms and marks a request as running; refreshing keeps whatever value the
        // last load set.
        this.requesting = true;
        this.presenter.loadAlarms();
    }

    @Override
    public PageAdapter<MultiItemEntity> getAdapter()
    {
        return adapter;
    }

    public void onEvent( EventMessage event )
    {

    }

    @Override
    public void onDestroy()
    {
        // Matches the register call in readArguments, so the collector no longer holds this
        // fragment.
        EventMessageCollector.getDefault().unregister( this );
        super.onDestroy();
    }

    /**
     * Both helpers return the same presenter so the anonymous refresh listener can reach it; the
     * listener casts the result back to AlarmListPresenter.
     */
    public static BasePresenter getLoadPresenter( AlarmListFragment fragment )
    {
        return fragment.presenter;
    }

    public static BasePresenter getPresenter( AlarmListFragment fragment )
    {
        return fragment.presenter;
    }
}
