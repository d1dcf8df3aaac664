/*
 * Drives MainActivity under Robolectric and checks the bridge object the page sees as Android.
 * start() builds a fresh activity and takes the WebView and its registered interface from their
 * shadows. Tests that need the permission grant it, then either rebuild with start() or call the
 * permission callback by hand. locate() pushes a fake GPS fix and reads the position back through
 * the bridge as "lat,lng".
 */
package org.elvator.luckbyastroscience;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.*;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String PERMISSION = "android.permission.ACCESS_FINE_LOCATION";
    MainActivity activity;
    WebView webView;
    WebAppInterface app;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = (WebView) shadowOf(activity).getContentView();
        app = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
    }

    String locate(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        // Listener callbacks run on the main looper, so it must be idled to deliver the simulated
        // fix before the bridge is queried.
        shadowOf(Looper.getMainLooper()).idle();
        return app.findLatitudeLongitude();
    }

    @Test
    public void showsPage() throws Exception {
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        // This throws, failing the test, if index.html is missing from the assets.
        activity.getAssets().open("index.html");
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void showToast() {
        app.showToast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationWhenGranted() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        // The activity from @Before was created without the permission, so rebuilding it lets
        // onCreate see the grant and start listening at once.
        start();
        assertEquals("28.6,77.2", locate(28.6, 77.2));
    }

    @Test
    public void asksForLocationThenListens() {
        assertEquals(PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        // Zero is PERMISSION_GRANTED, so this takes the grant branch of the callback on the
        // original activity.
        activity.onRequestPermissionsResult(1, new String[]{PERMISSION}, new int[]{0});
        assertEquals("-33.9,18.4", locate(-33.9, 18.4));
    }

    @Test
    public void readRawDataFile() {
        assertEquals("Asha, 1990-04-12 05:30, Pune", app.readRawDataFile());
        assertEquals("Successfully added profile", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesAndReadsProfile() {
        assertEquals("", app.readUserDetail());
        app.writeUserDetail("Bob");
        assertEquals("Bob", app.readUserDetail());
    }

    @Test
    public void shareApp() {
        app.shareApp();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download from Google Play store", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
