/*
 * Binds the style_confirm_dialog layout, whose root is a CardView holding a message TextView and
 * two Buttons for cancel and OK. inflate builds the tree, attaches it when asked and passes it to
 * bind. bind looks up the cancel button, the message and the OK button in that order, and throws
 * on the first one not found.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class StyleConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button confirmCancelBtn;

  @NonNull
  public final TextView confirmMsgTv;

  @NonNull
  public final Button confirmOkBtn;

  private StyleConfirmDialogBinding(@NonNull CardView rootView, @NonNull Button confirmCancelBtn,
      @NonNull TextView confirmMsgTv, @NonNull Button confirmOkBtn) {
    this.rootView = rootView;
    this.confirmCancelBtn = confirmCancelBtn;
    this.confirmMsgTv = confirmMsgTv;
    this.confirmOkBtn = confirmOkBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated CardView rather than the parent matters because bind casts it to
    // CardView; inflating with attach set to true would return the parent, and that cast would
    // fail.
    View root = inflater.inflate(R.layout.style_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_cancel_btn;
      Button confirmCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_msg_tv;
      TextView confirmMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmMsgTv == null) {
        break missingId;
      }

      id = R.id.confirm_ok_btn;
      Button confirmOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmOkBtn == null) {
        break missingId;
      }

      // The cast ties this binding to a CardView root. A layout with another root type throws
      // ClassCastException even after all three children were found.
      return new StyleConfirmDialogBinding((CardView) rootView, confirmCancelBtn, confirmMsgTv,
          confirmOkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
