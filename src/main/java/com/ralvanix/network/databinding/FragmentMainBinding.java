/*
 * Gives typed access to the nine views of the fragment_main layout under a RelativeLayout root:
 * three text views, an image, three cards, a Lottie animation view and a linear layout. inflate
 * builds the layout from resources and passes its root to bind, and bind can also be called on a
 * root that was inflated elsewhere. bind fetches each view by id in a fixed order and either
 * returns a binding with all of them set or throws on the first one that is absent.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvanix.network.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CardView imgCard;

  @NonNull
  public final CardView mainTopEventLayout;

  @NonNull
  public final CardView selectServerCard;

  @NonNull
  public final TextView serverStatusTv;

  @NonNull
  public final LottieAnimationView startServer;

  @NonNull
  public final LinearLayout startServerLayout;

  @NonNull
  public final TextView tvRegion;

  /**
   * Only bind calls this, after each argument has passed its null check, so every public field
   * here is non-null for the binding's life.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView eventTv,
      @NonNull ImageView img, @NonNull CardView imgCard, @NonNull CardView mainTopEventLayout,
      @NonNull CardView selectServerCard, @NonNull TextView serverStatusTv,
      @NonNull LottieAnimationView startServer, @NonNull LinearLayout startServerLayout,
      @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.eventTv = eventTv;
    this.img = img;
    this.imgCard = imgCard;
    this.mainTopEventLayout = mainTopEventLayout;
    this.selectServerCard = selectServerCard;
    this.serverStatusTv = serverStatusTv;
    this.startServer = startServer;
    this.startServerLayout = startServerLayout;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, is done by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Each failed check breaks out of this block with id still holding the id just tried, so the
    // code after the block reports that view. For example, if event_tv and img are found but
    // img_card is not, id is R.id.img_card, the remaining six lookups never run and the message
    // names img_card.
    missingId: {
      id = R.id.event_tv;
      TextView eventTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_card;
      CardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.main_top_event_layout;
      CardView mainTopEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopEventLayout == null) {
        break missingId;
      }

      id = R.id.select_server_card;
      CardView selectServerCard = ViewBindings.findChildViewById(rootView, id);
      if (selectServerCard == null) {
        break missingId;
      }

      id = R.id.server_status_tv;
      TextView serverStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (serverStatusTv == null) {
        break missingId;
      }

      id = R.id.start_server;
      LottieAnimationView startServer = ViewBindings.findChildViewById(rootView, id);
      if (startServer == null) {
        break missingId;
      }

      id = R.id.start_server_layout;
      LinearLayout startServerLayout = ViewBindings.findChildViewById(rootView, id);
      if (startServerLayout == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed in is not a RelativeLayout, even
      // when all nine children were found.
      return new FragmentMainBinding((RelativeLayout) rootView, eventTv, img, imgCard,
          mainTopEventLayout, selectServerCard, serverStatusTv, startServer, startServerLayout,
          tvRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
