/*
 * Forwards the text to AppManager's showSnackbar, with false as the second argument.
 */
package com.dalbeto.dangjian.utils;

import com.jess.arms.integration.AppManager;

public class UiUtils {
    /** Shows the text on the current screen. */
    public static void SnackbarText(String text) {
        AppManager.getAppManager().showSnackbar(text, false);
    }
}
