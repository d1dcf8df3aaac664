/*
 * Shows a JavaScript-enabled asset page and feeds it the device's GPS position. onCreate registers
 * a WebAppInterface for page scripts under the name Android. It then either starts listening at
 * once or asks for fine location, and the permission callback starts listening on a grant. Each
 * fix overwrites the static lat and lng.
 */
package org.elvator.luckbyastroscience;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity implements LocationListener {
    static double lat, lng;
    static String latlng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.loadUrl("file:///android_asset/index.html");
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            listenToLocation();
        else
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was cancelled, so the length is checked first;
        // the request code is never checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            listenToLocation();
    }

    void listenToLocation() {
        // Zero minimum time and distance deliver every GPS fix, and callbacks arrive on the main
        // thread's looper.
        getSystemService(LocationManager.class).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        lat = location.getLatitude();
        lng = location.getLongitude();
    }
}
