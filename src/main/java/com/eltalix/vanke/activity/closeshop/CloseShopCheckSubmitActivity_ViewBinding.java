/*
 * Copies five views of the submit screen from the inflated layout into
 * CloseShopCheckSubmitActivity's fields, and sets them to null again in unbind. Every lookup
 * throws if its id is missing or the view has a different type. The activity needs submitBtn and
 * feetRecyclerView bound before initData and initView use them.
 */
package com.eltalix.vanke.activity.closeshop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import org.raphets.roundimageview.RoundImageView;

public class CloseShopCheckSubmitActivity_ViewBinding implements Unbinder {
  public CloseShopCheckSubmitActivity target;

  public CloseShopCheckSubmitActivity_ViewBinding(CloseShopCheckSubmitActivity target,
      View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", RoundImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CloseShopCheckSubmitActivity target = this.target;
    // A repeated unbind finds target null and throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
    target.iconImg = null;
    target.nameTxt = null;
    target.locationTxt = null;
    target.submitBtn = null;
  }
}
