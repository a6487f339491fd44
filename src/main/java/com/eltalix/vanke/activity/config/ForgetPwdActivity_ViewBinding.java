/*
 * Sets ForgetPwdActivity's single TextView field from a view looked up by id, and nulls it on
 * unbind.
 */
package com.eltalix.vanke.activity.config;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  public ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks getVerCodeTxt or if it is not a TextView.
    target.getVerCodeTxt = Utils.findRequiredViewAsType(source, R.id.getVerCodeTxt, "field 'getVerCodeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getVerCodeTxt = null;
  }
}
