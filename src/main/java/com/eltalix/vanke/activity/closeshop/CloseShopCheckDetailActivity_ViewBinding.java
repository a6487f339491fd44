/*
 * Copies five views from an inflated layout into CloseShopCheckDetailActivity's fields in the
 * constructor, and sets those fields back to null in unbind. Each lookup uses Butter Knife's
 * findRequiredViewAsType, which throws if the id is absent or the view has a different type.
 * Because unbind nulls target first, it can run only once per binding.
 */
package com.eltalix.vanke.activity.closeshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import org.raphets.roundimageview.RoundImageView;

public class CloseShopCheckDetailActivity_ViewBinding implements Unbinder {
  public CloseShopCheckDetailActivity target;

  public CloseShopCheckDetailActivity_ViewBinding(CloseShopCheckDetailActivity target, View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", RoundImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CloseShopCheckDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
    target.iconImg = null;
    target.nameTxt = null;
    target.locationTxt = null;
    target.statusTxt = null;
  }
}
