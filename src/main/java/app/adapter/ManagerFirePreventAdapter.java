/*
 * Binds daily fire-prevention values to bar-graph rows. Each bind replays a swipe-down entry
 * animation on the bar, then sets the bar's ratio, the date label and the number text shown on the
 * bar.
 */
package app.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.manager.ManagerFirePreventDetailsItemModel;
import com.eltalix.vanke.widget.BarMangerGraphItem;

import java.util.List;

public class ManagerFirePreventAdapter extends BaseQuickAdapter<ManagerFirePreventDetailsItemModel, BaseViewHolder> {

    public ManagerFirePreventAdapter(int layoutResId, List<ManagerFirePreventDetailsItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ManagerFirePreventDetailsItemModel item) {
        BarMangerGraphItem barGraph = helper.getView(R.id.bgi_bar_graph);
        // The animation runs on every bind, including rows rebound while scrolling, not just on
        // first display.
        startSwipeDownAnimation(barGraph);
        barGraph.setRatio(item.getRatio());
        helper.setText(R.id.tv_time_bar_graph, item.getDate());
        // The number is turned into text by concatenating it with an empty string.
        barGraph.setTextNum(item.getNumber() + "");

    }

    public final void startSwipeDownAnimation(View target) {
        // A new Animation is loaded from resources on each call.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.swipe_down_in);
        // Every listener callback is empty, so the animation triggers no follow-up work.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}

            @Override public void onAnimationEnd(Animation animation) {}

            @Override public void onAnimationRepeat(Animation animation) {}
        });
        target.startAnimation(animation);
    }
}
