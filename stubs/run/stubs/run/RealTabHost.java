// Part of the phone stand-in: lets Android's own TabHost and TabSpec run under Robolectric, whose
// built-in shadows put the tab indicators beside the TabWidget instead of in it.
package stubs.run;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
