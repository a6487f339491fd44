/*
 * Offers a search screen that filters an in-memory keyword list as the user types, and switches
 * among three panels: a history tag cloud, a result list and a no-match notice. initBeforeLayout
 * fills the sample lists and builds the result adapter. initView attaches the adapters to the
 * bound views, and initData wires the cancel button and starts the typing stream. Each debounced
 * input becomes a list with one blank SearchRelevancyModel per matching keyword. onNext then picks
 * which panel is visible from the current EditText content and the size of that list.
 */
package com.eltalix.vanke.activity.config;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.SearchRelevancyModel;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.adapter.SearchRelevancyAdapter;
import app.decoration.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.mvp.core.annotation.ContentLayout;
import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;
import framework.rx.base.util.ClickUtil;
import common.util.Logger;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zhy.view.flowlayout.TagAdapter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

@ContentLayout(R.layout.activity_search)
public class SearchActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.cancelBtn)public Button cancelBtn;

    @BindView(R.id.recyclerView)public FeedRootRecyclerView recyclerView;
    @BindView(R.id.historyHistory)public TagFlowLayout historyHistory;
    @BindView(R.id.searchEdit)public EditText searchEdit;
    @BindView(R.id.historyLayout)public RelativeLayout historyLayout;
    @BindView(R.id.searchResultImg)public ImageView searchResultImg;
    @BindView(R.id.noDataNoticeTxt)public TextView noDataNoticeTxt;

    /**
     * Labels for the history tag cloud; the same string is added six times, so six identical tags
     * are shown.
     */
    public List<String> plateNumbers;
    public TagAdapter tagAdapter;

    /**
     * Keywords that bindSearchInput matches by substring against the typed text. It is initialised
     * at declaration, so it exists before initBeforeLayout adds to it.
     */
    public List<String> searchKeywords=new ArrayList<>();
    /**
     * Backing list handed to relevancyAdapter; onNext later replaces the adapter's data in place
     * rather than swapping the adapter.
     */
    public List<SearchRelevancyModel> relevancyList;
    public SearchRelevancyAdapter  relevancyAdapter;


    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();

        // Everything here runs before the layout is bound, so the lists and the adapter are ready
        // when initView attaches them to views.
        plateNumbers= new ArrayList<>();
        plateNumbers.add("苏B11H900");
        plateNumbers.add("苏B11H900");
        plateNumbers.add("苏B11H900");
        plateNumbers.add("苏B11H900");
        plateNumbers.add("苏B11H900");
        plateNumbers.add("苏B11H900");

        searchKeywords.add("12355548");
        searchKeywords.add("人民");
        searchKeywords.add("58");
        searchKeywords.add("中国");
        searchKeywords.add("王小明");
        searchKeywords.add("晴天");
        searchKeywords.add("大帅哥");
        searchKeywords.add("加油");

        relevancyList =new ArrayList<>();
        relevancyList.add(new SearchRelevancyModel());
        relevancyList.add(new SearchRelevancyModel());
        relevancyList.add(new SearchRelevancyModel());
        relevancyList.add(new SearchRelevancyModel());
        relevancyList.add(new SearchRelevancyModel());
        // Five blank models make the result list start with five rows before any search runs.
        relevancyAdapter=new SearchRelevancyAdapter(R.layout.item_search_assocation_layout,relevancyList);

    }

    @Override
    public void initData() {
        super.initData();
        cancelBtn.setOnClickListener(this);
        // searchEdit is a bound view, so this must run after view binding; the subscription lasts
        // until the stream ends or errors.
        bindSearchInput(searchEdit);
    }

    @Override
    public void initView() {
        super.initView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this,0,(int) this.getResources().getDimension(R.dimen.dimen_1),this.getResources().getColor(R.color.all_line_color),(int)this.getResources().getDimension(R.dimen.dimen_14),(int)this.getResources().getDimension(R.dimen.dimen_14));
        // Suppressing the last divider leaves no line under the final result row.
        decoration.setDrawLastDivider(false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(relevancyAdapter);

        // Each tag view is inflated fresh for its position and shows that plate string; its click
        // handler only checks the fast-click guard.
        tagAdapter =new TagAdapter<String>(plateNumbers) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view =  LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_product_tag_flow_layout,null);
                TextView routeTxt=view.findViewById(R.id.routeTxt);
                routeTxt.setText(s);
                view.setOnClickListener(view1 -> {
                    if(ClickUtil.isFastClick()){
                    }
                });
                return  view;
            }
        };
        historyHistory.setAdapter(tagAdapter);


    }

    /**
     * Builds a stream from text changes and subscribes a subscriber that updates the panels;
     * onError calls it again to rebuild the whole chain. RxBinding's textChanges emits the current
     * text on subscribe, so the panels are set once, 500 ms after binding, even with no typing.
     */
    public void bindSearchInput(EditText searchEdit){
        // debounce text changes and match the input against the local keywords
        Observable obs = RxTextView.textChanges(searchEdit).
                debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .switchMap(new Function<CharSequence, ObservableSource<? extends List<SearchRelevancyModel>>>() {

                    @Override
                    public ObservableSource<List<SearchRelevancyModel>> apply(CharSequence charSequence) throws Exception {
                        // Empty input short-circuits to an empty list; onNext then shows the
                        // history panel because it rereads the EditText.
                        if(TextUtils.isEmpty(charSequence)){
                            return Observable.just(new ArrayList<>());
                        }else {
                            List<SearchRelevancyModel> tempList=new ArrayList<>();
                            for(String temp:searchKeywords){
                                // Only the input is trimmed; keywords are matched as stored.
                                // Example: typing "5" matches "12355548" and "58" (two rows),
                                // while "58" matches only "58", because "12355548" holds no "58"
                                // run. Whitespace-only input passes the empty check but trims to
                                // "", which every keyword contains, so all eight match.
                                if(temp.contains(charSequence.toString().trim())){
                                    Logger.log("requireRelevancy");
                                    // The model takes no field from the keyword, so the list
                                    // conveys only how many keywords matched.
                                    SearchRelevancyModel temoModel=new SearchRelevancyModel();
                                    tempList.add(temoModel);
                                }
                            }
                            return Observable.just(tempList);
                        }
                    }
                });
        getContext();
        // DialogSubscriber is given this activity; loading display is switched off below, so
        // typing never shows a dialog.
        DialogSubscriber<List<SearchRelevancyModel>> subscriber = new DialogSubscriber<List<SearchRelevancyModel>>(this) {

            @Override
            public void onError(Throwable e) {
                // Recovers by subscribing a fresh chain on the same EditText, since an errored
                // stream emits nothing further.
                bindSearchInput(searchEdit);
            }

            @Override
            public void onNext(List<SearchRelevancyModel> searchRelevancyModels) {
                super.onNext(searchRelevancyModels);
                // Decides from the EditText's text at delivery time, which may differ from the
                // text the list was built from.
                if(!TextUtils.isEmpty(searchEdit.getText().toString())){
                    if(searchRelevancyModels.isEmpty()){
                       // The typed text is HTML-encoded before it goes into the markup, so
                       // characters such as < or & in the query display literally instead of being
                       // parsed by Html.fromHtml.
                       String searchConent=String.format("找不到任何与&#8194“<font  color='#FFFFFF' size='16'>%1$s”&#8194</font>匹配的内容",TextUtils.htmlEncode(searchEdit.getText().toString().trim()));
                        noDataNoticeTxt.setText(Html.fromHtml(searchConent));
                        noDataNoticeTxt.setVisibility(View.VISIBLE);

                        searchResultImg.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        historyLayout.setVisibility(View.GONE);

                    }else {
                        noDataNoticeTxt.setVisibility(View.GONE);

                        // Clears and refills the adapter's own list, then notifies it, so the
                        // adapter keeps the same list object.
                        relevancyAdapter.getData().clear();
                        relevancyAdapter.getData().addAll(searchRelevancyModels);
                        relevancyAdapter.notifyDataSetChanged();

                        recyclerView.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                        searchResultImg.setVisibility(View.GONE);
                    }
                }else {
                    // An empty field restores the history panel and hides the result list, the
                    // image and the notice.
                    noDataNoticeTxt.setVisibility(View.GONE);
                    searchResultImg.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        // Without this, a loading dialog would appear for each debounced input.
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(obs, subscriber);

    }



    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        // Only the cancel button is handled; it closes the screen.
        switch (viewId){
            case R.id.cancelBtn:
                finish();
                break;
            default:
                break;
        }

    }
}
