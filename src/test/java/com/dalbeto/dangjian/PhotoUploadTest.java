/*
 * Drives the news tab's file chooser through the system WebView's chrome client, answers the
 * picker or permission request the app starts, and checks which Uri array reaches the page's
 * callback. GifSizeFilter is also checked directly against real images written to a temporary
 * folder.
 */
package com.dalbeto.dangjian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.dalbeto.dangjian.mvp.ui.activity.MainActivity;
import com.dalbeto.dangjian.utils.GifSizeFilter;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Item;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Gathers every Uri[] passed to the chooser callback; a cancel or refusal arrives as a null
     * entry.
     */
    private final List<Uri[]> received = new ArrayList<>();

    /**
     * Writes a side-by-side black RGB image whose format comes from the name's last three letters,
     * such as jpg or gif.
     */
    private Uri image(String name, int side) throws Exception {
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB), name.substring(name.length() - 3), file);
        return Uri.fromFile(file);
    }

    /** A page's file input on the news tab: opens the picker, which the test answers. */
    private ShadowActivity.IntentForResult chooseFile(MainActivity activity) {
        activity.findViewById(R.id.tab_news).performClick();
        TestSupport.idle();
        // The X5 WebView wraps a system WebView, and that view's shadow holds the chrome client
        // the app installed.
        android.webkit.WebView page = (android.webkit.WebView) TestSupport.webView(activity, "news").getView();
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // Returning true means the app has taken over and will call the callback later.
        assertTrue(chrome.onShowFileChooser(page, received::add, null));
        TestSupport.idle();
        // The intent returned is the picker when permissions are granted, or the system permission
        // request when they are not.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void chosenImageGoesBackToThePage() throws Exception {
        // Granting beforehand sends the chooser straight to the picker.
        MainActivity activity = TestSupport.start(true);
        ShadowActivity.IntentForResult picker = chooseFile(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        Uri photo = image("photo.jpg", 400);
        // The picked Uri reaches the page as a one-element array.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, received.get(0));

        // The single-Uri openFileChooser route must lead to the same picker and deliver the same
        // Uri.
        Uri[] single = new Uri[1];
        TestSupport.webView(activity, "news").getWebChromeClient().openFileChooser(uri -> single[0] = uri, "image/*", "");
        TestSupport.idle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, single[0]);
    }

    @Test
    public void cancelEmptyResultAndRefusal() {
        MainActivity activity = TestSupport.start(true);
        ShadowActivity.IntentForResult picker = chooseFile(activity);
        // An OK result without data only shows a toast; the callback stays pending, so received is
        // still empty.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertEquals("无法获取数据", ShadowToast.getTextOfLatestToast());
        assertTrue(received.isEmpty());
        // The cancel that follows completes the same pending callback with null.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(received.get(0));

        // With the camera denied, chooseFile now gets back a permission request, which is answered
        // as refused.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        // The refusal shows the settings dialog naming the permissions, and the page is answered
        // with a second, null entry.
        TestSupport.answerPermissions(activity, chooseFile(activity), PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("拍照、读取外部存储"));
        assertEquals(2, received.size());
        assertNull(received.get(1));
    }

    @Test
    public void gifSizeFilterRefusesSmallOrLargeGifs() throws Exception {
        // Minimum 320 by 320 pixels and maximum 5*K*K bytes.
        Filter filter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);
        android.content.Context context = RuntimeEnvironment.getApplication();
        Uri small = image("small.gif", 100);
        Uri big = image("big.gif", 400);
        // Each line trips a different rule: width, then size; then a passing GIF; then a JPEG that
        // is never checked.
        assertNotNull(filter.filter(context, new Item(small, "image/gif", 2000)).getMessage());
        assertNotNull(filter.filter(context, new Item(big, "image/gif", 6 * Filter.K * Filter.K)));
        assertNull(filter.filter(context, new Item(big, "image/gif", 2000)));
        assertNull(filter.filter(context, new Item(small, "image/jpeg", 2000)));
    }
}
