/*
 * Shows a title and a body text that the launching screen passes as the "name" and "detail" intent
 * extras, together with a banner ad and an interstitial ad. onCreate calls initAds before it reads
 * the extras. The interstitial created there is the one onBackPressed depends on.
 */
package com.alratia.learnfreelancing.Model;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.alratia.learnfreelancing.R;

public class TutorialsDetailsActivity extends AppCompatActivity {

    public AdView adView;
    public InterstitialAd interstitialAd;

    TextView titleView;
    TextView detailView;

    private void initAds() {

        // The SDK is initialized with the app id before either ad is requested. The banner is
        // looked up in the layout, so this must run after setContentView.
        MobileAds.initialize(this, getString(R.string.app_id));
        adView = findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());


    }

    @Override
    public void onBackPressed() {


        // A loaded interstitial is shown instead of leaving, and the listener below reloads an ad
        // and finishes the screen when the ad closes. With no ad loaded, the default back handling
        // runs.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else {
            super.onBackPressed();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials_details);

        initAds();

        titleView = findViewById(R.id.listdata);
        detailView = findViewById(R.id.details);

        Intent i = getIntent();

        // getStringExtra returns null for an extra the launching intent did not set.
        String name = i.getStringExtra("name");
        String detail = i.getStringExtra("detail");

       titleView.setText(name);
       detailView.setText(detail);

    }
}
