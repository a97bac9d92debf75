/*
 * Binds the fragment_member layout, whose root is a LinearLayout, to typed fields for a text view,
 * a loading LinearLayout and a RecyclerView. inflate produces the view tree and defers to bind.
 * bind checks the three ids in order and throws a NullPointerException naming the first one
 * absent, so callers either get every view or none.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memberDesc;

  @NonNull
  public final LinearLayout memberLoadingLayout;

  @NonNull
  public final RecyclerView vipRecyclerView;

  private FragmentMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView memberDesc,
      @NonNull LinearLayout memberLoadingLayout, @NonNull RecyclerView vipRecyclerView) {
    this.rootView = rootView;
    this.memberDesc = memberDesc;
    this.memberLoadingLayout = memberLoadingLayout;
    this.vipRecyclerView = vipRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; a true attachToParent
    // with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // With all three present the block returns. Otherwise, say member_desc exists but
    // member_loading_layout does not, the break leaves id at R.id.member_loading_layout,
    // vip_recyclerView is never looked up and that name goes into the message.
    missingId: {
      id = R.id.member_desc;
      TextView memberDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberDesc == null) {
        break missingId;
      }

      id = R.id.member_loading_layout;
      LinearLayout memberLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLoadingLayout == null) {
        break missingId;
      }

      id = R.id.vip_recyclerView;
      RecyclerView vipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecyclerView == null) {
        break missingId;
      }

      return new FragmentMemberBinding((LinearLayout) rootView, memberDesc, memberLoadingLayout,
          vipRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
