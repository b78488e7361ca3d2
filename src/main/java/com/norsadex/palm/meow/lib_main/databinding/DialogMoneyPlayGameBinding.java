/*
 * Binds the dialog_money_play_game layout, exposing two checkboxes, two row LinearLayouts, a
 * payment label and a submit text view beneath a LinearLayout root. Both inflate overloads hand
 * the built tree to bind. bind looks up six children in declaration order and takes the seventh
 * field, main, straight from the root. bind is also where each snake_case layout id, such as
 * cb_ali_pay, is tied to its camelCase field, such as cbAliPay.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class DialogMoneyPlayGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAliPay;

  @NonNull
  public final AppCompatCheckBox cbWechatPay;

  @NonNull
  public final LinearLayout linerAlipay;

  @NonNull
  public final LinearLayout linerWechat;

  /**
   * Holds the same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private DialogMoneyPlayGameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbAliPay, @NonNull AppCompatCheckBox cbWechatPay,
      @NonNull LinearLayout linerAlipay, @NonNull LinearLayout linerWechat,
      @NonNull LinearLayout main, @NonNull TextView tvPayment, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.cbAliPay = cbAliPay;
    this.cbWechatPay = cbWechatPay;
    this.linerAlipay = linerAlipay;
    this.linerWechat = linerWechat;
    this.main = main;
    this.tvPayment = tvPayment;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoneyPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoneyPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind runs on the new tree before any addView; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_money_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoneyPlayGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // The checkbox lookups come first; with both cb_ali_pay and tv_submit missing, the error
      // names cb_ali_pay.
      id = R.id.cb_ali_pay;
      AppCompatCheckBox cbAliPay = ViewBindings.findChildViewById(rootView, id);
      if (cbAliPay == null) {
        break missingId;
      }

      id = R.id.cb_wechat_pay;
      AppCompatCheckBox cbWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (cbWechatPay == null) {
        break missingId;
      }

      id = R.id.liner_alipay;
      LinearLayout linerAlipay = ViewBindings.findChildViewById(rootView, id);
      if (linerAlipay == null) {
        break missingId;
      }

      id = R.id.liner_wechat;
      LinearLayout linerWechat = ViewBindings.findChildViewById(rootView, id);
      if (linerWechat == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only the root's children and
      // would not match the root view itself.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      // tv_submit is the last check, so the binding is built only once all six lookups have
      // passed.
      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogMoneyPlayGameBinding((LinearLayout) rootView, cbAliPay, cbWechatPay,
          linerAlipay, linerWechat, main, tvPayment, tvSubmit);
    }
    // Reached only by a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
