/*
 * Gives typed access to the activity_pay layout, including two included sub-layouts that get their
 * own bindings. inflate builds the tree and delegates to bind. bind resolves each child in a fixed
 * order and wraps each included root with the matching nested binding class. Any required view
 * that cannot be found aborts binding with a NullPointerException naming its id. The holder's
 * final fields are set once through the private constructor.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnConfirmPay;

  /**
   * A nested binding for the included layout, not a View; reach its inner views through this
   * object.
   */
  @NonNull
  public final PayChannelListLayoutBinding includeCenter;

  /**
   * Like includeCenter, this is the binding of the included top section rather than the include's
   * root view.
   */
  @NonNull
  public final PayChannelOrderInfoLayoutBinding includeTop;

  @NonNull
  public final LinearLayout linearOnlineCustomService;

  @NonNull
  public final LinearLayout payLayoutRoot;

  @NonNull
  public final ProgressBar payProgressBar;

  @NonNull
  public final Toolbar payToolbar;

  @NonNull
  public final TextView tvPayTipCsConnect;

  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnConfirmPay,
      @NonNull PayChannelListLayoutBinding includeCenter,
      @NonNull PayChannelOrderInfoLayoutBinding includeTop,
      @NonNull LinearLayout linearOnlineCustomService, @NonNull LinearLayout payLayoutRoot,
      @NonNull ProgressBar payProgressBar, @NonNull Toolbar payToolbar,
      @NonNull TextView tvPayTipCsConnect) {
    this.rootView = rootView;
    this.btnConfirmPay = btnConfirmPay;
    this.includeCenter = includeCenter;
    this.includeTop = includeTop;
    this.linearOnlineCustomService = linearOnlineCustomService;
    this.payLayoutRoot = payLayoutRoot;
    this.payProgressBar = payProgressBar;
    this.payToolbar = payToolbar;
    this.tvPayTipCsConnect = tvPayTipCsConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; attachToParent with
    // a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_confirm_pay;
      LinearLayout btnConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPay == null) {
        break missingId;
      }

      id = R.id.include_center;
      // Read as a plain View because only the nested binding below needs its concrete type.
      View includeCenter = ViewBindings.findChildViewById(rootView, id);
      if (includeCenter == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If a later view such as pay_toolbar is
      // missing, this nested binding is built and then dropped when the throw happens.
      PayChannelListLayoutBinding binding_includeCenter = PayChannelListLayoutBinding.bind(includeCenter);

      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      PayChannelOrderInfoLayoutBinding binding_includeTop = PayChannelOrderInfoLayoutBinding.bind(includeTop);

      id = R.id.linear_online_custom_service;
      LinearLayout linearOnlineCustomService = ViewBindings.findChildViewById(rootView, id);
      if (linearOnlineCustomService == null) {
        break missingId;
      }

      // The cast sits mid-sequence, so a missing btn_confirm_pay, include or customer-service row
      // is reported before a wrong root type is detected.
      LinearLayout payLayoutRoot = (LinearLayout) rootView;
      id = R.id.pay_progressBar;
      ProgressBar payProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (payProgressBar == null) {
        break missingId;
      }

      id = R.id.pay_toolbar;
      Toolbar payToolbar = ViewBindings.findChildViewById(rootView, id);
      if (payToolbar == null) {
        break missingId;
      }

      id = R.id.tv_pay_tip_cs_connect;
      TextView tvPayTipCsConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTipCsConnect == null) {
        break missingId;
      }

      // rootView and payLayoutRoot are the same LinearLayout, passed twice so getRoot and the
      // named field agree.
      return new ActivityPayBinding((LinearLayout) rootView, btnConfirmPay, binding_includeCenter,
          binding_includeTop, linearOnlineCustomService, payLayoutRoot, payProgressBar, payToolbar,
          tvPayTipCsConnect);
    }
    // Example: with include_top absent, id equals R.id.include_top here, and the message carries
    // its package:id/include_top name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
