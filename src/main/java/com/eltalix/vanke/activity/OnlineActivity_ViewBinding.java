/*
 * Binds the two text views of OnlineActivity from a root view into the activity's fields, and
 * clears them again on unbind; unbind may be called only once, since a second call finds the
 * target already cleared and throws.
 */
package com.eltalix.vanke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class OnlineActivity_ViewBinding implements Unbinder {
  public OnlineActivity target;

  public OnlineActivity_ViewBinding(OnlineActivity target, View source) {
    this.target = target;

    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineActivity target = this.target;
    // The cleared target marks this binding as spent, so a repeat unbind fails loudly instead of
    // silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView1 = null;
    target.mTextView2 = null;
  }
}
