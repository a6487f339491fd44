/*
 * Shows the result of checking a close-shop application: name, address, status label with icon,
 * the shop picture, and a one-item list built from the fetched record. initBeforeLayout reads the
 * chosen list entry from the intent and builds the adapter on an empty list. initView attaches the
 * adapter and calls loadDetail, whose subscriber converts the response to a check-result record
 * and fills the header. onReload defers only to BaseActivity and does not fetch again.
 */
package com.eltalix.vanke.activity.closeshop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.closeshop.CloseShopApplyDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopCheckSubmitResultDetailModel;
import com.eltalix.vanke.model.closeshop.CloseShopListDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import app.adapter.CloseShopCheckResultDetailAdapter;

import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

import app.network.RemoteApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import base.mvp.core.annotation.ContentLayout;

import net.gtr.framework.rx.view.TitleManager;

import org.raphets.roundimageview.RoundImageView;

@ContentLayout(R.layout.activity_close_shop_check_detail_result_layout)
public class CloseShopCheckDetailActivity extends BaseActivity {
    /**
     * Displays the single converted check-result record; it is created on the items list.
     */
    public CloseShopCheckResultDetailAdapter adapter;
    /**
     * The list entry passed under "serial_key"; only its id is used to request the detail.
     */
    public CloseShopListDetailModel.ResultBean.ValueBean detail;
    @BindView(R.id.feetRecyclerView)
    public FeedRootRecyclerView feetRecyclerView;
    @BindView(R.id.iconImg)
    public RoundImageView iconImg;
    /**
     * Backing list handed to the adapter at creation; each fetch clears the adapter's data and
     * adds one record.
     */
    public List<MultiItemEntity> items;
    @BindView(R.id.locationTxt)
    public TextView locationTxt;
    @BindView(R.id.nameTxt)
    public TextView nameTxt;
    @BindView(R.id.statusTxt)
    public TextView statusTxt;

    @Override // com.eltalix.vanke.BaseActivity
    public void initBeforeLayout() {
        super.initBeforeLayout();
        this.items = new ArrayList();
        // The intent must carry extras with a "serial_key" entry, or getExtras() returning null
        // makes this line fail.
        this.detail = (CloseShopListDetailModel.ResultBean.ValueBean) getIntent().getExtras().getSerializable("serial_key");
        this.adapter = new CloseShopCheckResultDetailAdapter(this.items);
    }

    /**
     * Sets the check-detail title, a dark grey bar and a back icon that finishes the activity.
     */
    @Override // com.eltalix.vanke.BaseActivity
    public TitleManager.Builder configTitle(TitleManager.Builder builder) {
        builder.setTitle(getResources().getString(R.string.apply_check_submit_detail));
        builder.setBackgroundColor(R.color.gray_ff363a43);
        builder.setLeftIcon(R.drawable.ic_icon_back, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                CloseShopCheckDetailActivity.this.finish();
            }
        });
        return builder;
    }

    /**
     * Returning true asks BaseActivity to provide error and loading views for this screen.
     */
    @Override // com.eltalix.vanke.BaseActivity
    public boolean useErrorView() {
        return true;
    }

    @Override // com.eltalix.vanke.BaseActivity
    public boolean useLoadingView() {
        return true;
    }

    @Override // com.eltalix.vanke.BaseActivity
    public void initView() {
        super.initView();
        this.feetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is in place before the fetch starts so onNext only has to refresh it.
        this.feetRecyclerView.setAdapter(this.adapter);
        loadDetail();
    }

    /**
     * Only the BaseActivity behaviour runs; loadDetail is not called again here.
     */
    @Override // com.eltalix.vanke.BaseActivity
    public void onReload() {
        super.onReload();
    }

    /**
     * Fetches the same application detail by id as the apply screen but turns it into a
     * check-result record for display.
     */
    public final void loadDetail() {
        Observable<CloseShopApplyDetailModel> closeShopApplyDetail = RemoteApi.getInstance().getCloseShopApplyDetail(this.detail.getId());
        DialogSubscriber<CloseShopApplyDetailModel> dialogSubscriber = new DialogSubscriber<CloseShopApplyDetailModel>(this) {
            @Override // app.rx.mvp.DialogSubscriber
            public void onNext(CloseShopApplyDetailModel closeShopApplyDetailModel) {
                super.onNext(closeShopApplyDetailModel);
                CloseShopCheckSubmitResultDetailModel intentCloseShopApply = CloseShopCheckSubmitResultDetailModel.intentCloseShopApply(closeShopApplyDetailModel);
                // Clear then add keeps the adapter at exactly one record per successful response.
                CloseShopCheckDetailActivity.this.adapter.getData().clear();
                CloseShopCheckDetailActivity.this.adapter.getData().add(intentCloseShopApply);
                CloseShopCheckDetailActivity.this.adapter.notifyDataSetChanged();
                CloseShopCheckDetailActivity.this.nameTxt.setText(closeShopApplyDetailModel.getName());
                CloseShopCheckDetailActivity.this.statusTxt.setText(closeShopApplyDetailModel.dealStatus());
                // Status is parsed from text; non-numeric text throws NumberFormatException inside
                // onNext.
                int parseInt = Integer.parseInt(closeShopApplyDetailModel.getStatus());
                if (Integer.parseInt(closeShopApplyDetailModel.getStatus()) == 1) {
                    CloseShopCheckDetailActivity.this.statusTxt.setSelected(true);
                } else {
                    CloseShopCheckDetailActivity.this.statusTxt.setSelected(false);
                }
                Drawable drawable = CloseShopCheckDetailActivity.this.getResources().getDrawable(R.drawable.ic_icon_svg_deal);
                // The intrinsic-bounds call sizes the drawable so later setCompoundDrawables calls
                // that reuse it still draw.
                CloseShopCheckDetailActivity.this.statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // Status 0 removes every compound drawable, leaving the label without an icon; 1
                // shows the deal icon selected; any other value, such as 3, shows the check-result
                // selector unselected.
                if (parseInt == 0) {
                    CloseShopCheckDetailActivity.this.statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    CloseShopCheckDetailActivity.this.statusTxt.setCompoundDrawables(null, null, null, null);
                } else if (parseInt == 1) {
                    CloseShopCheckDetailActivity.this.statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    CloseShopCheckDetailActivity.this.statusTxt.setCompoundDrawables(drawable, null, null, null);
                    CloseShopCheckDetailActivity.this.statusTxt.setSelected(true);
                } else {
                    CloseShopCheckDetailActivity.this.statusTxt.setSelected(false);
                    Drawable drawable2 = CloseShopCheckDetailActivity.this.getResources().getDrawable(R.drawable.selector_check_result_bg);
                    CloseShopCheckDetailActivity.this.statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    CloseShopCheckDetailActivity.this.statusTxt.setCompoundDrawables(drawable2, null, null, null);
                }
                CloseShopCheckDetailActivity.this.locationTxt.setText(closeShopApplyDetailModel.getAddr());
                // The picture URL is the base from the "vanke.file.base" system property, or the
                // built-in default when unset, followed directly by the picture value, so a
                // picture "abc" becomes base + "abc".
                MyGlideApp.loadProjectImage(CloseShopCheckDetailActivity.this, System.getProperty("vanke.file.base", "https://files.example/api/oss/v1.0/file/") + closeShopApplyDetailModel.getPicture(), CloseShopCheckDetailActivity.this.iconImg);
            }
        };
        dialogSubscriber.setView(this);
        // The subscriber is tied to this activity as its view, with its loading display switched
        // off.
        dialogSubscriber.setShowLoading(false);
        RxUtils.subscribeTo(closeShopApplyDetail, dialogSubscriber);
    }
}
