/*
 * Sets ProtocolActivity's WebView field from a view looked up by id, and nulls it on unbind.
 */
package com.eltalix.vanke.activity.config;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class ProtocolActivity_ViewBinding implements Unbinder {
  public ProtocolActivity target;

  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    // Throws if webView is missing from source or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
