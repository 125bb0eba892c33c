/*
 * Binds game_layout. The root RelativeLayout and its GameView child, found by id, are held in
 * final fields. Both inflate overloads build the view tree and pass it to bind, where the lookup
 * and the missing-view check happen.
 */
package com.pelmefen.pixelninja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmefen.pixelninja.GameView;
import com.pelmefen.pixelninja.R;

public final class GameLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final RelativeLayout layout;

  private GameLayoutBinding(@NonNull RelativeLayout rootView, @NonNull GameView gameView,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.gameView = gameView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added afterwards,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path below, with id still holding
    // the resource that was searched for.
    missingId: {
      id = R.id.gameView;
      GameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      // The root itself serves as layout, so rootView and layout refer to the same view.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new GameLayoutBinding((RelativeLayout) rootView, gameView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
