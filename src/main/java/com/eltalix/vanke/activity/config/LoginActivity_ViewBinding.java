/*
 * Fills LoginActivity's five view fields (a button, two edit fields and two text links) from views
 * looked up by id in a root view, and nulls them on unbind.
 */
package com.eltalix.vanke.activity.config;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, so no
    // field is left null after binding succeeds.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.forgetPwdTxt = Utils.findRequiredViewAsType(source, R.id.forgetPwdTxt, "field 'forgetPwdTxt'", TextView.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.accountEdit, "field 'accountEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwdEdit, "field 'pwdEdit'", EditText.class);
    target.protocolTxt = Utils.findRequiredViewAsType(source, R.id.protocolTxt, "field 'protocolTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // unbind may run only once: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.forgetPwdTxt = null;
    target.accountEdit = null;
    target.pwdEdit = null;
    target.protocolTxt = null;
  }
}
