/*
 * Binds an app entry's icon view and name label to typed fields, with the root LinearLayout
 * exposed both through getRoot and as appItem. inflate loads app_item and hands the root to bind,
 * which requires app_icon and then app_name and throws naming the first one absent.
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

public final class AppItemBinding implements ViewBinding {
    public final AppIconView appIcon;
    public final LinearLayout appItem;
    public final TextView appName;
    private final LinearLayout rootView;

    private AppItemBinding(LinearLayout root, AppIconView appIcon, LinearLayout appItem, TextView appName) {
        this.rootView = root;
        this.appIcon = appIcon;
        this.appItem = appItem;
        this.appName = appName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AppItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the detached root is added
     * with addView.
     */
    public static AppItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppItemBinding bind(View rootView) {
        int id = R.id.app_icon;
        AppIconView appIcon = ViewBindings.findChildViewById(rootView, id);
        if (appIcon != null) {
            // appItem is the root itself, not a looked-up child, so the constructor receives the
            // same LinearLayout for root and appItem.
            LinearLayout appItem = (LinearLayout) rootView;
            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName != null) {
                return new AppItemBinding(appItem, appIcon, appItem, appName);
            }
        }
        // If app_icon is found but app_name is not, id was last set to app_name and that resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
