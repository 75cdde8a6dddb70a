package standin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run, as on a device: Robolectric's built-in shadow keeps the tabs in a list of
 * its own and never puts their indicators in the TabWidget, so a screen's tabs (the fund pickers') took no room and
 * could not be pressed. Registered in robolectric.properties with {@link Spec} for the tab specs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The framework's own TabSpec, for the same reason. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
