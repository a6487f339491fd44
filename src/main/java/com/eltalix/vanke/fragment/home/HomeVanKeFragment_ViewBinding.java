/*
 * Fills the six view fields of HomeVanKeFragment from a root view in the constructor and nulls
 * them in unbind, which throws IllegalStateException if the binding was already cleared.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

public class HomeVanKeFragment_ViewBinding implements Unbinder {
  public HomeVanKeFragment target;

  public HomeVanKeFragment_ViewBinding(HomeVanKeFragment target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.centerTitleTxt = Utils.findRequiredViewAsType(source, R.id.centerTitleTxt, "field 'centerTitleTxt'", TextView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageButton.class);
    target.bgTxt = Utils.findRequiredViewAsType(source, R.id.bgTxt, "field 'bgTxt'", TextView.class);
    // The id feetRecyclerView differs from the field name feedRootRecyclerView; the layout must
    // carry that id on a FeedRootRecyclerView.
    target.feedRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feedRootRecyclerView'", FeedRootRecyclerView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HomeVanKeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at once instead of
    // nulling the fields again.
    this.target = null;

    // Field order mirrors the constructor; a field bound there needs a matching null here.
    target.backImg = null;
    target.centerTitleTxt = null;
    target.searchImg = null;
    target.bgTxt = null;
    target.feedRootRecyclerView = null;
    target.card_view = null;
  }
}
