/*
 * Static helpers shared by the Robolectric tests. They can start MainActivity with its permissions
 * granted in advance and run pending main-thread work. They also reach the system WebView beneath
 * an X5 one, answer the permission-request intent the way the system would, and read private
 * fields by reflection.
 */
package com.dalbeto.dangjian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalbeto.dangjian.mvp.ui.activity.MainActivity;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** Helpers the tests share. */
final class TestSupport {
    private TestSupport() {
    }

    /** Starts the launcher; with granted, the permissions that the app asks for are granted beforehand. */
    static MainActivity start(boolean granted) {
        // Granted before the activity exists, so no check made during creation ever sees them
        // missing.
        if (granted) {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs work posted during startup, such as the first tab's fragment transaction.
        idle();
        return activity;
    }

    /** Runs what waits on the main thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system WebView under an X5 one. */
    static ShadowWebView system(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    static WebView webView(Activity activity, String tab) {
        // The tab's fragment must already have been added, or findFragmentByTag returns null and
        // this call throws.
        return activity.getFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.mY_webView);
    }

    /** Answers the system's permission request as the user would, with the given result for each. */
    static void answerPermissions(Activity activity, ShadowActivity.IntentForResult request, int result) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the next started intent off the shadow's queue.
        shadow.getNextStartedActivity();
        // Every requested name gets the same result: four names answered with DENIED give four
        // DENIED entries.
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // The answer is delivered under the extra keys the request used, as the system's own
        // permission screen would return it.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    /** A field that the app's code keeps to itself. */
    static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        // Looks the field up on the given type rather than the owner's class, so a superclass
        // field such as BaseFragment.mPresenter can be read through a subclass instance.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
