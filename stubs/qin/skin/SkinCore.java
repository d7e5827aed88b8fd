// Stand-in for the maker's qin skin library (no registry serves it): one skin for the process,
// the app's own resources, looked up by name.
package qin.skin;

import android.app.ActivityThread;
import android.view.View;

import qin.skin.item.attr.base.DrawableSkinAttr;
import qin.skin.item.attr.base.SkinAttr;

public class SkinCore {
    private static SkinCore instance;
    private final SkinDelegate skinDelegate = new SkinDelegate(ActivityThread.currentApplication());

    public static synchronized SkinCore skinCore() {
        if (instance == null) {
            instance = new SkinCore();
        }
        return instance;
    }

    public SkinDelegate getSkinDelegate() {
        return skinDelegate;
    }

    /** Applies the attribute to the view with the current skin. */
    public void addSkinAttr(View view, DrawableSkinAttr attr) {
        attr.apply(view, skinDelegate);
    }

    /** Nothing to drop: the one skin never changes, so no view is kept to apply it to again. */
    public void removeSkinAttr(View view, SkinAttr attr) {
    }
}
