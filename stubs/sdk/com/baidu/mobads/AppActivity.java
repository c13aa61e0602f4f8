// Stand-in for the Baidu ad SDK's AppActivity: takes the landing page theme and does nothing with it.
package com.baidu.mobads;

public class AppActivity {
    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }

    public static class ActionBarColorTheme {
        public static final ActionBarColorTheme ACTION_BAR_BLUE_THEME = new ActionBarColorTheme();
    }
}
