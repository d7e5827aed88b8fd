/*
 * Binds a page entry's icon and name views from the app_page_item layout to typed fields; its
 * members and checks match the app_item binding, differing only in the layout inflated. bind
 * requires app_icon then app_name, and the root LinearLayout doubles as appItem.
 */
package com.valdetra.launcher9.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdetra.launcher9.R;
import com.valdetra.launcher9.views.AppIconView;

public final class AppPageItemBinding implements ViewBinding {
    public final AppIconView appIcon;
    public final LinearLayout appItem;
    public final TextView appName;
    private final LinearLayout rootView;

    private AppPageItemBinding(LinearLayout root, AppIconView appIcon, LinearLayout appItem, TextView appName) {
        this.rootView = root;
        this.appIcon = appIcon;
        this.appItem = appItem;
        this.appName = appName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AppPageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching so bind runs on it alone; attachToParent true adds it
     * to parent afterwards and needs parent non-null.
     */
    public static AppPageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_page_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppPageItemBinding bind(View rootView) {
        int id = R.id.app_icon;
        AppIconView appIcon = ViewBindings.findChildViewById(rootView, id);
        if (appIcon != null) {
            // The cast happens only after app_icon is found, so a root that is not a LinearLayout
            // surfaces as a ClassCastException only when the icon exists.
            LinearLayout appItem = (LinearLayout) rootView;
            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName != null) {
                return new AppPageItemBinding(appItem, appIcon, appItem, appName);
            }
        }
        // getResourceName turns the failing int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
