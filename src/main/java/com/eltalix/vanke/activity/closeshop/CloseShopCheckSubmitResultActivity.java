/*
 * Shows the result of one close-shop application, starting from a list item passed in the
 * launching intent. initBeforeLayout reads that item and builds the adapter, and it must run
 * before initView, which uses both. initView sets up the list and calls loadDetail. loadDetail
 * fetches the application by the item's id. It then fills the single list row, the shop name, the
 * address, the picture and a status label whose icon and selected state depend on the numeric
 * status.
 */
package com.eltalix.vanke.activity.closeshop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopApplyDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopCheckSubmitResultDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.CloseShopCheckResultSecondAdapter;
import app.network.RemoteApi;
import app.listener.registry.NotificationHub;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import net.gtr.framework.rx.view.TitleManager;

import org.raphets.roundimageview.RoundImageView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 检查确认提交页面
 */
@ContentLayout(R.layout.activity_close_shop_apply_check_detail_submit_result_layput)
public class CloseShopCheckSubmitResultActivity extends BaseActivity {

    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;

    @BindView(R.id.iconImg)
    public RoundImageView iconImg;

    @BindView(R.id.nameTxt)
    public TextView nameTxt;

    @BindView(R.id.locationTxt)
    public TextView locationTxt;

    @BindView(R.id.statusTxt)
    public TextView statusTxt;

    /**
     * Backing list handed to the adapter; it starts empty and gets its row only when loadDetail
     * succeeds.
     */
    public List<MultiItemEntity> dataList;

    public CloseShopCheckResultSecondAdapter adapter;

    //列表数据
    public CloseShopListDetailModel.ResultBean.ValueBean valueBean;


    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        dataList = new ArrayList<>();
        // The launcher must put a Serializable of this exact type under "serial_key". Missing
        // extras fail with a NullPointerException, and another type fails with a
        // ClassCastException.
        valueBean = (CloseShopListDetailModel.ResultBean.ValueBean) getIntent().getExtras().getSerializable("serial_key");
        adapter = new CloseShopCheckResultSecondAdapter(dataList);
    }

    @Override
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.apply_check_submit_detail));
        builder.setTitleColor(R.color.gray_ff363a43);
        builder.setLeftIcon(R.drawable.ic_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return builder;
    }

    @Override
    public void initView() {
        super.initView();
        NotificationHub.getInstance().dispatchAll();
        //设置recyclerView
        feetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        feetRecyclerView.setAdapter(adapter);
        //加载数据
        loadDetail();

    }

    @Override
    public boolean useLoadingView() {
        return true;
    }

    @Override
    public boolean useErrorView() {
        return true;
    }

    @Override
    public void onReload() {
        super.onReload();

    }

    /**
     * 加载详细数据
     */
    public final void loadDetail() {
        // Reads valueBean, so this only works once initBeforeLayout has set it.
        Observable<CloseShopApplyDetailModel> observable = RemoteApi.getInstance().getCloseShopApplyDetail(valueBean.getId());
        DialogSubscriber<CloseShopApplyDetailModel> subscriber = new DialogSubscriber<CloseShopApplyDetailModel>(this) {
            @Override
            public void onNext(CloseShopApplyDetailModel o) {
                super.onNext(o);
                CloseShopCheckSubmitResultDetailModel model = CloseShopCheckSubmitResultDetailModel.intentCloseShopApply(o);
                // Clearing before adding keeps the list at exactly one row, so a second successful
                // load replaces the row instead of appending to it.
                adapter.getData().clear();
                adapter.getData().add(model);
                adapter.notifyDataSetChanged();
                nameTxt.setText(o.getName());//店铺名字
                statusTxt.setText(o.dealStatus());
                // The status arrives as a string and is parsed as an int. A non-numeric status
                // throws a NumberFormatException inside onNext, before the label, address and
                // picture are set.
                final int id = Integer.parseInt(o.getStatus());
                if (Integer.parseInt(o.getStatus()) == 1) {
                    statusTxt.setSelected(true);
                } else {
                    statusTxt.setSelected(false);
                }
                Drawable wuxiao = getResources().getDrawable(R.drawable.ic_icon_svg_deal);
                statusTxt.setCompoundDrawablesWithIntrinsicBounds(wuxiao, null, null, null);
                // The status picks the icon. 0 removes the icon, 1 shows the deal icon with the
                // label selected, and any other value, such as 2, shows the selector drawable with
                // the label unselected. setCompoundDrawables draws with each drawable's current
                // bounds, and the preceding setCompoundDrawablesWithIntrinsicBounds call sets
                // those bounds to the intrinsic size.
                if (id == 0) {
                    statusTxt.setCompoundDrawablesWithIntrinsicBounds(wuxiao, null, null, null);
                    statusTxt.setCompoundDrawables(null, null, null, null);
                } else if (id == 1) {
                    statusTxt.setCompoundDrawablesWithIntrinsicBounds(wuxiao, null, null, null);
                    statusTxt.setCompoundDrawables(wuxiao, null, null, null);
                    statusTxt.setSelected(true);
                } else {
                    statusTxt.setSelected(false);
                    Drawable shixiao = getResources().getDrawable(R.drawable.selector_check_result_bg);
                    statusTxt.setCompoundDrawablesWithIntrinsicBounds(shixiao, null, null, null);
                    statusTxt.setCompoundDrawables(shixiao, null, null, null);
                }

                locationTxt.setText(o.getAddr());

                // The picture URL is the base from the system property "vanke.file.base", or the
                // built-in default when that property is unset, followed by the picture value.
                String url = System.getProperty("vanke.file.base", "https://www.storage.example/api/oss/v1.0/file/") + o.getPicture();
                MyGlideApp.loadProjectImage(CloseShopCheckSubmitResultActivity.this,url,iconImg);
            }
        };
        // The subscriber is tied to this activity as its view, and setShowLoading is passed false
        // for this request.
        subscriber.setView(this);
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, subscriber);
    }
}
