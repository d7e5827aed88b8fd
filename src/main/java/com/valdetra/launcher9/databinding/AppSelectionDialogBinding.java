/*
 * Binds the app-selection dialog's list and title to typed fields under a CardView root. inflate
 * loads app_selection_dialog and passes its root to bind, which requires all_apps_list then
 * dialog_title; only when both exist is the root cast to CardView and the holder built.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;

public final class AppSelectionDialogBinding implements ViewBinding {
    public final RecyclerView allAppsList;
    public final TextView dialogTitle;
    private final CardView rootView;

    private AppSelectionDialogBinding(CardView root, RecyclerView allAppsList, TextView dialogTitle) {
        this.rootView = root;
        this.allAppsList = allAppsList;
        this.dialogTitle = dialogTitle;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static AppSelectionDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, parent can be null and only supplies layout parameters to
     * inflation; with true, the root is added to parent, which must then be non-null.
     */
    public static AppSelectionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_selection_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppSelectionDialogBinding bind(View rootView) {
        int id = R.id.all_apps_list;
        RecyclerView allAppsList = ViewBindings.findChildViewById(rootView, id);
        if (allAppsList != null) {
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle != null) {
                // Unlike the other bindings in this package, the root has no public alias here; it
                // is reachable only through getRoot.
                return new AppSelectionDialogBinding((CardView) rootView, allAppsList, dialogTitle);
            }
        }
        // id names whichever lookup returned null, for example dialog_title when the list was
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
