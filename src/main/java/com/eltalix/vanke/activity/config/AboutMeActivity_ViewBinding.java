/*
 * Links AboutMeActivity's two TextView fields to views found by id in a given root view, and
 * clears them again on unbind.
 */
package com.eltalix.vanke.activity.config;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class AboutMeActivity_ViewBinding implements Unbinder {
  public AboutMeActivity target;

  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a mismatched layout fails here.
    target.userServiceText = Utils.findRequiredViewAsType(source, R.id.userServiceText, "field 'userServiceText'", TextView.class);
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.privacyText, "field 'privacyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind fails loudly rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userServiceText = null;
    target.privacyText = null;
  }
}
