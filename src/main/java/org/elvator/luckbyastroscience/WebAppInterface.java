/*
 * Bridges a web page to Android: its @JavascriptInterface methods can be called from page script
 * to show toasts, return coordinates kept in MainActivity's static fields, read the first line of
 * a bundled raw resource, and save or load a single-line profile string. writeUserDetail and
 * readUserDetail share the private file "userprofile.txt", and readUserDetail creates it empty if
 * it does not exist yet.
 */
package org.elvator.luckbyastroscience;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

public class WebAppInterface {
    Context mContext;
    String userData;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {
        mContext = c;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public String findLatitudeLongitude() {
       // Joins MainActivity's static lat and lng with a comma, so 12.5 and 77.6 give "12.5,77.6",
       // and also stores the result back in MainActivity.latlng.
       MainActivity.latlng=MainActivity.lat+","+MainActivity.lng;
       return MainActivity.latlng;
    }

    @JavascriptInterface
    public String readRawDataFile()
    {
       InputStream inputStream =mContext.getResources().openRawResource(R.raw.userdetails);
       Scanner s = new Scanner(inputStream);
       // Only the first line of the resource is kept; nextLine throws if the resource has no
       // lines.
       userData=s.nextLine();
       s.close();
        Toast.makeText(mContext, "Successfully added profile",Toast.LENGTH_SHORT).show();
     return userData;
    }

    @JavascriptInterface
    public void writeUserDetail(String s)
    {
        FileOutputStream fileout= null;
        try {
            // MODE_PRIVATE replaces any earlier contents, so each call overwrites the whole
            // profile.
            fileout = mContext.openFileOutput("userprofile.txt", Context.MODE_PRIVATE);
            fileout.write(s.getBytes());
            fileout.close();
            Toast.makeText(mContext,"Profile successfully created", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    @JavascriptInterface
    public String readUserDetail()
    {
        FileOutputStream fileout= null;
        FileInputStream filein=null;
        try {
            // If the file does not exist, it is created empty and "" is returned, so the page sees
            // an empty profile rather than an error.
            if(!mContext.getFileStreamPath("userprofile.txt").exists())
            {
                fileout = mContext.openFileOutput("userprofile.txt", Context.MODE_PRIVATE);
                String s="";
                fileout.write(s.getBytes());
                fileout.close();
                return "";

            }
            else {
                filein = mContext.openFileInput("userprofile.txt");
                InputStreamReader inputStreamReader = new InputStreamReader(filein);
                try (BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                    // Returns only the first line, or null when the file is empty.
                    return bufferedReader.readLine();
                }
            }

        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Reached only after an exception, whose message has already been shown as a toast.
        return null;
    }


    @JavascriptInterface
    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBody = "Download from Google Play store";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        mContext.startActivity(Intent.createChooser(shareIntent, "Share"));
    }


}
