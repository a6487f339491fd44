/*
 * Shows the details of one close-shop application: a name, an address, a status label with an
 * icon, and a one-item list built from the fetched record. initBeforeLayout takes the list entry
 * and a type code from the intent. initView attaches the adapter and starts the fetch. The
 * subscriber's onNext converts the response, replaces the adapter's contents and fills the header
 * views. onReload runs the same fetch again, so a retry after an error refreshes the whole screen.
 */
package com.eltalix.vanke.activity.closeshop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopApplyDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopApplyModel;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.GasTurnApplyAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;

import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import app.network.RemoteApi;

import base.mvp.core.annotation.ContentLayout;
import common.util.Logger;

import net.gtr.framework.rx.view.TitleManager;

@ContentLayout(R.layout.activity_close_shop_apply_detail_submit_layput)
public class CloseShopApplyDetailActivity extends BaseActivity {
    /**
     * Shows the single converted application record; it starts empty and is filled on each
     * successful fetch.
     */
    public GasTurnApplyAdapter adapter;
    /**
     * The list entry chosen by the caller; only its id is used, to request the full detail.
     */
    public CloseShopListDetailModel.ResultBean.ValueBean detail;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.iconImg)
    public ImageView iconImg;
    @BindView(R.id.locationTxt)
    public TextView locationTxt;
    @BindView(R.id.nameTxt)
    public TextView nameTxt;
    @BindView(R.id.statusTxt)
    public TextViewDrawable statusTxt;
    /**
     * Type code from the intent, copied onto the converted record so the adapter can render it
     * accordingly.
     */
    public int type;

    @Override // com.eltalix.vanke.BaseActivity
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // The intent must carry extras with "int_key" and "serial_key"; getExtras() returning null
        // would fail here.
        this.type = getIntent().getExtras().getInt("int_key");
        this.detail = (CloseShopListDetailModel.ResultBean.ValueBean) getIntent().getExtras().getSerializable("serial_key");
        this.adapter = new GasTurnApplyAdapter(new ArrayList());
    }

    /**
     * Configures the title bar with the detail title, a dark grey background and a back icon that
     * closes the screen.
     */
    @Override // com.eltalix.vanke.BaseActivity
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.scan_submit_detail));
        builder.setBackgroundColor(R.color.gray_ff363a43);
        builder.setLeftIcon(R.drawable.ic_icon_back, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                CloseShopApplyDetailActivity.this.finish();
            }
        });
        return builder;
    }

    @Override // com.eltalix.vanke.BaseActivity
    public void initView() {
        super.initView();
        this.feetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before loadDetail so the fetched record shows as soon as
        // notifyDataSetChanged is called.
        this.feetRecyclerView.setAdapter(this.adapter);
        loadDetail();
    }

    /**
     * Both overrides return true, which asks BaseActivity to supply its error and loading views
     * for this screen.
     */
    @Override // com.eltalix.vanke.BaseActivity
    public boolean useErrorView() {
        return true;
    }

    @Override // com.eltalix.vanke.BaseActivity
    public boolean useLoadingView() {
        return true;
    }

    /**
     * Repeats the fetch, so a retry from the error view reloads the detail.
     */
    @Override // com.eltalix.vanke.BaseActivity
    public void onReload() {
        super.onReload();
        loadDetail();
    }

    /**
     * Requests the application detail by the entry's id and hands the response to a subscriber
     * that updates the screen on success.
     */
    public final void loadDetail() {
        Observable<CloseShopApplyDetailModel> closeShopApplyDetail = RemoteApi.getInstance().getCloseShopApplyDetail(this.detail.getId());
        DialogSubscriber<CloseShopApplyDetailModel> dialogSubscriber = new DialogSubscriber<CloseShopApplyDetailModel>(this) {
            @Override // app.rx.mvp.DialogSubscriber
            public void onNext(CloseShopApplyDetailModel closeShopApplyDetailModel) {
                super.onNext(closeShopApplyDetailModel);
                // Converts the response into the record type the adapter displays and tags it with
                // the type from the intent.
                CloseShopApplyModel intentCloseShopApply = CloseShopApplyModel.intentCloseShopApply(closeShopApplyDetailModel);
                intentCloseShopApply.setType(CloseShopApplyDetailActivity.this.type);
                // Clearing before adding keeps exactly one record in the adapter even when
                // onReload fetches again.
                CloseShopApplyDetailActivity.this.adapter.getData().clear();
                CloseShopApplyDetailActivity.this.adapter.getData().add(intentCloseShopApply);
                CloseShopApplyDetailActivity.this.adapter.notifyDataSetChanged();
                CloseShopApplyDetailActivity.this.nameTxt.setText(closeShopApplyDetailModel.getName());
                // Status arrives as text; a value that is not an integer makes parseInt throw
                // NumberFormatException.
                int parseInt = Integer.parseInt(closeShopApplyDetailModel.getStatus());
                if (Integer.parseInt(closeShopApplyDetailModel.getStatus()) == 1) {
                    CloseShopApplyDetailActivity.this.statusTxt.setSelected(true);
                } else {
                    CloseShopApplyDetailActivity.this.statusTxt.setSelected(false);
                }
                // setCompoundDrawablesWithIntrinsicBounds also sets the drawable's bounds, which
                // is why the later setCompoundDrawables calls, which rely on existing bounds,
                // still show the icon.
                Drawable drawable = CloseShopApplyDetailActivity.this.getResources().getDrawable(R.drawable.ic_icon_svg_deal);
                CloseShopApplyDetailActivity.this.statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // Status 0 shows the deal icon unselected, 1 shows it selected, and any other
                // value, for example 2, swaps in the check-result selector drawable unselected.
                if (parseInt == 0) {
                    CloseShopApplyDetailActivity.this.statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    CloseShopApplyDetailActivity.this.statusTxt.setCompoundDrawables(drawable, null, null, null);
                } else if (parseInt == 1) {
                    CloseShopApplyDetailActivity.this.statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    CloseShopApplyDetailActivity.this.statusTxt.setCompoundDrawables(drawable, null, null, null);
                    CloseShopApplyDetailActivity.this.statusTxt.setSelected(true);
                } else {
                    CloseShopApplyDetailActivity.this.statusTxt.setSelected(false);
                    Drawable drawable2 = CloseShopApplyDetailActivity.this.getResources().getDrawable(R.drawable.selector_check_result_bg);
                    CloseShopApplyDetailActivity.this.statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    CloseShopApplyDetailActivity.this.statusTxt.setCompoundDrawables(drawable2, null, null, null);
                }
                // The status label text comes from the model's dealStatus, not from the raw status
                // number.
                Logger.log("closeShopApplyDetailModel.dealStatus() " + closeShopApplyDetailModel.dealStatus());
                CloseShopApplyDetailActivity.this.statusTxt.setText(closeShopApplyDetailModel.dealStatus());
                CloseShopApplyDetailActivity.this.locationTxt.setText(closeShopApplyDetailModel.getAddr());
                // The header image is always the fixed store icon from resources; no picture from
                // the response is used.
                MyGlideApp.loadProjectImage(CloseShopApplyDetailActivity.this, R.mipmap.icon_shop_bottom_all_equipment_store_item, CloseShopApplyDetailActivity.this.iconImg);
            }
        };
        dialogSubscriber.setView(this);
        // Loading display on the subscriber is turned off for this request.
        dialogSubscriber.setShowLoading(false);
        RxUtils.subscribeTo(closeShopApplyDetail, dialogSubscriber);
    }
}
