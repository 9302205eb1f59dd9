/*
 * Binds an AgainPayActivity to its layout. The constructor looks up eleven clickable views by id
 * and keeps each one in a field. Every click goes through a debouncing listener to the activity's
 * single onClick(View), which must tell the views apart by id. unbind() detaches every listener
 * and drops every reference, and it may run only once per binding.
 */
package com.bradavia.gywulian.ui.order_pay.againpay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradavia.gywulian.R;

public class AgainPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the clicks. unbind sets it to null, and that null is also the marker
   * that this binding has already been cleared.
   */
  private AgainPayActivity target;

  /**
   * Each view is held only so that unbind can later remove its listener; nothing here assigns
   * these views to the activity.
   */
  private View rlBalancePay;

  private View rlPrepay;

  private View rlWxpay;

  private View rlAlipay;

  private View rlYeepay;

  private View rlArrivalpay;

  private View llUseBalance;

  private View tvPay;

  private View rlCcb;

  private View rlCcbSft;

  private View rlCup;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs, or the required lookups fail.
   */
  public AgainPayActivity_ViewBinding(AgainPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgainPayActivity_ViewBinding(final AgainPayActivity target, View source) {
    this.target = target;

    // view is reused for each lookup in turn; findRequiredView throws rather than returning null
    // when an id is missing, so all eleven ids must exist in the layout.
    View view;
    // 余额支付
    view = Utils.findRequiredView(source, R.id.rl_balancePay, "method 'onClick'");
    rlBalancePay = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a fast double tap on a pay option or the pay button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 预存款支付
    view = Utils.findRequiredView(source, R.id.rl_prepay, "method 'onClick'");
    rlPrepay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 微信支付
    view = Utils.findRequiredView(source, R.id.rl_wxpay, "method 'onClick'");
    rlWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 支付宝支付
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    rlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 易宝支付
    view = Utils.findRequiredView(source, R.id.rl_yeepay, "method 'onClick'");
    rlYeepay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 到货支付
    view = Utils.findRequiredView(source, R.id.rl_arrivalpay, "method 'onClick'");
    rlArrivalpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 使用余额
    view = Utils.findRequiredView(source, R.id.ll_useBalance, "method 'onClick'");
    llUseBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 支付
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 建行支付
    view = Utils.findRequiredView(source, R.id.rl_ccb, "method 'onClick'");
    rlCcb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound the same way as rl_ccb, so onClick must distinguish the two by view id.
    view = Utils.findRequiredView(source, R.id.rl_ccbSft, "method 'onClick'");
    rlCcbSft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 银联支付
    view = Utils.findRequiredView(source, R.id.rl_cup, "method 'onClick'");
    rlCup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails fast here, because a null target is the only sign that the fields below
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures the activity, so clearing it breaks the view-to-activity
    // reference before the field is dropped.
    rlBalancePay.setOnClickListener(null);
    rlBalancePay = null;
    rlPrepay.setOnClickListener(null);
    rlPrepay = null;
    rlWxpay.setOnClickListener(null);
    rlWxpay = null;
    rlAlipay.setOnClickListener(null);
    rlAlipay = null;
    rlYeepay.setOnClickListener(null);
    rlYeepay = null;
    rlArrivalpay.setOnClickListener(null);
    rlArrivalpay = null;
    llUseBalance.setOnClickListener(null);
    llUseBalance = null;
    tvPay.setOnClickListener(null);
    tvPay = null;
    rlCcb.setOnClickListener(null);
    rlCcb = null;
    rlCcbSft.setOnClickListener(null);
    rlCcbSft = null;
    rlCup.setOnClickListener(null);
    rlCup = null;
  }
}
