/*
 * Fills ChangePwdActivity's three password fields and its submit button from views looked up by id
 * in a root view, and nulls them all on unbind.
 */
package com.eltalix.vanke.activity.config;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  public ChangePwdActivity target;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, for example if oldEdit
    // became a TextView in the layout.
    target.oldEdit = Utils.findRequiredViewAsType(source, R.id.oldEdit, "field 'oldEdit'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.newPwdEdit, "field 'newPwdEdit'", EditText.class);
    target.confirmPwdEdit = Utils.findRequiredViewAsType(source, R.id.confirmPwdEdit, "field 'confirmPwdEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // unbind works only once: after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldEdit = null;
    target.newPwdEdit = null;
    target.confirmPwdEdit = null;
    target.loginBtn = null;
  }
}
