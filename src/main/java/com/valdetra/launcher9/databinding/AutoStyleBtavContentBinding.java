/*
 * Holds typed references to the twenty-seven child views of the auto_style_btav_content layout and
 * to its ConstraintLayout root, so callers reach each view through a field instead of repeated
 * lookups. Both inflate overloads turn the layout resource into a view tree and pass it to bind.
 * bind looks up every required id in a fixed order and builds the object only when all lookups
 * succeed. A failed lookup ends bind with a NullPointerException naming the missing id, so any
 * instance that exists has every field set, and the final fields never change after construction.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

import qin.widgets.FadeConstraintLayout;

public final class AutoStyleBtavContentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it is given to ConstraintLayout, so the
   * layout's top-level element must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView styleBtavArtist;

  @NonNull
  public final ProgressBar styleBtavBattery;

  @NonNull
  public final CardView styleBtavBatteryLayout;

  @NonNull
  public final TextView styleBtavConection;

  @NonNull
  public final ConstraintLayout styleBtavCtrlLayout;

  @NonNull
  public final TextView styleBtavDevice;

  @NonNull
  public final TextView styleBtavDeviceManager;

  @NonNull
  public final FadeConstraintLayout styleBtavDisconnectLayout;

  @NonNull
  public final ImageView styleBtavIcon;

  @NonNull
  public final TextView styleBtavMsgArtist;

  @NonNull
  public final CardView styleBtavMsgLayout;

  @NonNull
  public final TextView styleBtavMsgTitle;

  @NonNull
  public final ImageView styleBtavNext;

  @NonNull
  public final ImageView styleBtavPlayPause;

  @NonNull
  public final TextView styleBtavPlaytime;

  @NonNull
  public final ImageView styleBtavPrev;

  @NonNull
  public final ProgressBar styleBtavSeekbar;

  @NonNull
  public final TextView styleBtavTitle;

  /**
   * textClock, textClock2 and textClock3 are three separate ids and three separate views; bind
   * checks them last, in that order.
   */
  @NonNull
  public final TextClock textClock;

  @NonNull
  public final TextClock textClock2;

  @NonNull
  public final TextClock textClock3;

  /**
   * Private, so instances come only from bind; parameters are matched by position, and several
   * share a type (for example the TextView ones), so a reordering here or in the call from bind
   * would still compile yet bind the wrong views.
   */
  private AutoStyleBtavContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull LinearLayout linearLayout, @NonNull TextView styleBtavArtist,
      @NonNull ProgressBar styleBtavBattery, @NonNull CardView styleBtavBatteryLayout,
      @NonNull TextView styleBtavConection, @NonNull ConstraintLayout styleBtavCtrlLayout,
      @NonNull TextView styleBtavDevice, @NonNull TextView styleBtavDeviceManager,
      @NonNull FadeConstraintLayout styleBtavDisconnectLayout, @NonNull ImageView styleBtavIcon,
      @NonNull TextView styleBtavMsgArtist, @NonNull CardView styleBtavMsgLayout,
      @NonNull TextView styleBtavMsgTitle, @NonNull ImageView styleBtavNext,
      @NonNull ImageView styleBtavPlayPause, @NonNull TextView styleBtavPlaytime,
      @NonNull ImageView styleBtavPrev, @NonNull ProgressBar styleBtavSeekbar,
      @NonNull TextView styleBtavTitle, @NonNull TextClock textClock,
      @NonNull TextClock textClock2, @NonNull TextClock textClock3) {
    this.rootView = rootView;
    this.cardView4 = cardView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.linearLayout = linearLayout;
    this.styleBtavArtist = styleBtavArtist;
    this.styleBtavBattery = styleBtavBattery;
    this.styleBtavBatteryLayout = styleBtavBatteryLayout;
    this.styleBtavConection = styleBtavConection;
    this.styleBtavCtrlLayout = styleBtavCtrlLayout;
    this.styleBtavDevice = styleBtavDevice;
    this.styleBtavDeviceManager = styleBtavDeviceManager;
    this.styleBtavDisconnectLayout = styleBtavDisconnectLayout;
    this.styleBtavIcon = styleBtavIcon;
    this.styleBtavMsgArtist = styleBtavMsgArtist;
    this.styleBtavMsgLayout = styleBtavMsgLayout;
    this.styleBtavMsgTitle = styleBtavMsgTitle;
    this.styleBtavNext = styleBtavNext;
    this.styleBtavPlayPause = styleBtavPlayPause;
    this.styleBtavPlaytime = styleBtavPlaytime;
    this.styleBtavPrev = styleBtavPrev;
    this.styleBtavSeekbar = styleBtavSeekbar;
    this.styleBtavTitle = styleBtavTitle;
    this.textClock = textClock;
    this.textClock2 = textClock2;
    this.textClock3 = textClock3;
  }

  /**
   * Returns the same view given to the constructor, typed as ConstraintLayout through a covariant
   * return instead of plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AutoStyleBtavContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoStyleBtavContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that suit it; attachToRoot is
    // false because with true the inflater returns parent rather than the inflated view, and bind
    // needs the inflated view.
    View root = inflater.inflate(R.layout.auto_style_btav_content, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the view is already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the listed ids, not only one built by inflate.
   */
  @NonNull
  public static AutoStyleBtavContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the failing resource id; the return inside the block skips that path.
    missingId: {
      // Lookups run in field order; if imageView6 and textClock3 are both absent, bind stops at
      // imageView6 and only that name appears in the message.
      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.style_btav_artist;
      TextView styleBtavArtist = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavArtist == null) {
        break missingId;
      }

      id = R.id.style_btav_battery;
      ProgressBar styleBtavBattery = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavBattery == null) {
        break missingId;
      }

      id = R.id.style_btav_battery_layout;
      CardView styleBtavBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavBatteryLayout == null) {
        break missingId;
      }

      id = R.id.style_btav_conection;
      TextView styleBtavConection = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavConection == null) {
        break missingId;
      }

      id = R.id.style_btav_ctrl_layout;
      ConstraintLayout styleBtavCtrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavCtrlLayout == null) {
        break missingId;
      }

      id = R.id.style_btav_device;
      TextView styleBtavDevice = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavDevice == null) {
        break missingId;
      }

      id = R.id.style_btav_device_manager;
      TextView styleBtavDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavDeviceManager == null) {
        break missingId;
      }

      id = R.id.style_btav_disconnect_layout;
      // The view found under this id must be a FadeConstraintLayout or a subclass; a view of
      // another class fails the assignment with ClassCastException instead of reaching the null
      // check.
      FadeConstraintLayout styleBtavDisconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavDisconnectLayout == null) {
        break missingId;
      }

      id = R.id.style_btav_icon;
      ImageView styleBtavIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavIcon == null) {
        break missingId;
      }

      id = R.id.style_btav_msg_artist;
      TextView styleBtavMsgArtist = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavMsgArtist == null) {
        break missingId;
      }

      id = R.id.style_btav_msg_layout;
      CardView styleBtavMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavMsgLayout == null) {
        break missingId;
      }

      id = R.id.style_btav_msg_title;
      TextView styleBtavMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavMsgTitle == null) {
        break missingId;
      }

      id = R.id.style_btav_next;
      ImageView styleBtavNext = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavNext == null) {
        break missingId;
      }

      id = R.id.style_btav_play_pause;
      ImageView styleBtavPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavPlayPause == null) {
        break missingId;
      }

      id = R.id.style_btav_playtime;
      TextView styleBtavPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavPlaytime == null) {
        break missingId;
      }

      id = R.id.style_btav_prev;
      ImageView styleBtavPrev = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavPrev == null) {
        break missingId;
      }

      id = R.id.style_btav_seekbar;
      ProgressBar styleBtavSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavSeekbar == null) {
        break missingId;
      }

      id = R.id.style_btav_title;
      TextView styleBtavTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleBtavTitle == null) {
        break missingId;
      }

      id = R.id.textClock;
      TextClock textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.textClock2;
      TextClock textClock2 = ViewBindings.findChildViewById(rootView, id);
      if (textClock2 == null) {
        break missingId;
      }

      id = R.id.textClock3;
      TextClock textClock3 = ViewBindings.findChildViewById(rootView, id);
      if (textClock3 == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new AutoStyleBtavContentBinding((ConstraintLayout) rootView, cardView4, imageView5,
          imageView6, imageView7, imageView8, linearLayout, styleBtavArtist, styleBtavBattery,
          styleBtavBatteryLayout, styleBtavConection, styleBtavCtrlLayout, styleBtavDevice,
          styleBtavDeviceManager, styleBtavDisconnectLayout, styleBtavIcon, styleBtavMsgArtist,
          styleBtavMsgLayout, styleBtavMsgTitle, styleBtavNext, styleBtavPlayPause, styleBtavPlaytime,
          styleBtavPrev, styleBtavSeekbar, styleBtavTitle, textClock, textClock2, textClock3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code catching that type also catches a missing view; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
