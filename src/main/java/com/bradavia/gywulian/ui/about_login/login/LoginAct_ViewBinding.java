/*
 * Looks up the login screen's views under a root view, stores them in the activity's fields, and
 * sends clicks from eleven views to the activity's single onClick method. Each clickable view is
 * also kept in a field of this binder, so unbind can later detach its listener. The lifecycle is
 * construct once, then unbind once; a second unbind throws.
 */
package com.bradavia.gywulian.ui.about_login.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavia.gywulian.R;

public class LoginAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private LoginAct target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener, including views
   * such as ll_topRight that have no matching field on the activity.
   */
  private View view7f080053;

  private View view7f0800dc;

  private View view7f0800dd;

  private View view7f0800e4;

  private View view7f0800e5;

  private View view7f0800e7;

  private View view7f0800ea;

  private View view7f0800eb;

  private View view7f0800e0;

  private View view7f0800ee;

  private View view7f0800ef;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set
   * when this runs or the required-view lookups fail.
   */
  public LoginAct_ViewBinding(LoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; castView then checks the type, and the
    // description string goes into either error message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f080053 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
    // onClick twice; every clickable view shares this same onClick, which tells views apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only need a field and no click handler are found and cast in one step.
    target.tv_versionsNo = Utils.findRequiredViewAsType(source, R.id.tv_versionsNo, "field 'tv_versionsNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_showPass, "field 'iv_showPass' and method 'onClick'");
    target.iv_showPass = Utils.castView(view, R.id.iv_showPass, "field 'iv_showPass'", ImageView.class);
    view7f0800dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_topRight = Utils.findRequiredViewAsType(source, R.id.tv_topRight, "field 'tv_topRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_moreUser, "field 'iv_moreUser' and method 'onClick'");
    target.iv_moreUser = Utils.castView(view, R.id.iv_moreUser, "field 'iv_moreUser'", ImageView.class);
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcy_login = Utils.findRequiredViewAsType(source, R.id.rcy_login, "field 'rcy_login'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_passBottom, "field 'll_passBottom' and method 'onClick'");
    target.ll_passBottom = Utils.castView(view, R.id.ll_passBottom, "field 'll_passBottom'", LinearLayout.class);
    view7f0800e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'onClick'");
    target.ll_login = Utils.castView(view, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view, and the ones after it, are bound only for clicks, so no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ll_topRight, "method 'onClick'");
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userAgreement, "method 'onClick'");
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userAgreementHide, "method 'onClick'");
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updata, "method 'onClick'");
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and checking it makes a second unbind throw instead of silently clearing
    // twice.
    LoginAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbinding.
    target.btn_login = null;
    target.tv_versionsNo = null;
    target.iv_showPass = null;
    target.tv_topRight = null;
    target.iv_moreUser = null;
    target.rcy_login = null;
    target.ll_passBottom = null;
    target.ll_login = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from the view
    // before the reference is released.
    view7f080053.setOnClickListener(null);
    view7f080053 = null;
    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
  }
}
