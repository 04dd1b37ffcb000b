/*
 * Home menu: it loads a banner ad, opens PickerScreen in single-image mode or the ScreenPhotoList
 * activity, and passes a picked image to BG_Filter_Activity. The picker's reply comes back through
 * onActivityResult under request code 1001, and the first returned path is wrapped as the intent's
 * data Uri. The remaining handlers each open a market: Uri in a store app and show a toast if no
 * app can take it.
 */
package com.prironex.pencilsketchart;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.prironex.pencilsketchart.gallery.PickerScreen;
import com.prironex.pencilsketchart.imagelist.ScreenPhotoList;
import com.prironex.pencilsketchartultimate.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScreenMenu extends Activity {

    /**
     * The picker's request code, which onActivityResult answers.
     */
    private static final int requestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_menu);

        // The banner requests a new ad every time the activity is created.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void onAddPhoto(View v) {
        Intent intent = new Intent(this, PickerScreen.class);
        // Even in single mode the reply is read as a String array under pathlist in
        // onActivityResult.
        intent.putExtra("isMultipleMode", false);
        startActivityForResult(intent, requestCode);
    }


    public void onShowPhoto(View vw) {
        startActivity(new Intent(this, ScreenPhotoList.class));
    }

    @Override
    protected void onActivityResult (int requestCode,
                                     int resultCode,
                                     Intent data){
        switch (requestCode) {
            // Qualified with the class because the requestCode parameter shadows the constant.
            case ScreenMenu.requestCode:
                // A non-OK result, such as a cancelled pick, or a missing data intent starts
                // nothing.
                if(resultCode == RESULT_OK && data != null){
                    String[] pathlist = data.getStringArrayExtra("pathlist");
                    Intent intent = new Intent(this, BG_Filter_Activity.class);
                    // The path is parsed as a Uri; BG_Filter_Activity turns it back into a path
                    // with ImageUtils.getPathFromUri.
                    intent.setData(Uri.parse(pathlist[0]));
                    startActivity(intent);
                }
                break;
        }
        // Called for every request code, after any handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Opens a store search for the publisher's other apps; startActivity throws when no installed
     * app handles market: URIs, and the catch turns that into a toast.
     */
    public void more(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio")));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as more(): opens one app's store details page, falling back to a toast.
     */
    public void addFour(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.steamywindowseffects")));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    /**
     * Another store details link, built and handled exactly like addFour.
     */
    public void focus(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.photobackgroundchangerpro")));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Another store details link, built and handled exactly like addFour.
     */
    public void addTwo(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.waterfallphotobackground")));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Another store details link, built and handled exactly like addFour.
     */
    public void addOne(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.photobackgrounderaser")));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Another store details link, built and handled exactly like addFour.
     */
    public void pcpe(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.photocutpasteeditor")));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Another store details link, built and handled exactly like addFour.
     */
    public void color(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.photoblenderultimate")));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
