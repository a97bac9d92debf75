/*
 * Gives typed access to the activity_question layout's root, list and toolbar. Both inflate
 * overloads end in bind, which looks up the RecyclerView and then the Toolbar under the root. It
 * returns a filled holder, or throws a NullPointerException naming the first id not found.
 */
package com.ralvanix.network.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvanix.network.R;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout questionLayoutRoot;

  /**
   * Exposed as found; adapter and layout manager are set by the caller.
   */
  @NonNull
  public final RecyclerView questionRecyclerview;

  @NonNull
  public final Toolbar questionToolbar;

  private ActivityQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout questionLayoutRoot, @NonNull RecyclerView questionRecyclerview,
      @NonNull Toolbar questionToolbar) {
    this.rootView = rootView;
    this.questionLayoutRoot = questionLayoutRoot;
    this.questionRecyclerview = questionRecyclerview;
    this.questionToolbar = questionToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; adding to
    // parent happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block, and id, set just before each lookup, tells the code
    // below which one.
    missingId: {
      // Cast first, so a non-LinearLayout root raises ClassCastException before any child is
      // searched for.
      LinearLayout questionLayoutRoot = (LinearLayout) rootView;
      id = R.id.question_recyclerview;
      RecyclerView questionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (questionRecyclerview == null) {
        break missingId;
      }

      id = R.id.question_toolbar;
      Toolbar questionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (questionToolbar == null) {
        break missingId;
      }

      return new ActivityQuestionBinding((LinearLayout) rootView, questionLayoutRoot,
          questionRecyclerview, questionToolbar);
    }
    // Example: question_recyclerview present, question_toolbar absent, so id is
    // R.id.question_toolbar and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
