/*
 * Shows a set of tappable rows that open external profiles and sites. onCreate looks up the rows.
 * Each click listener either fires a plain view intent or calls a helper that prefers a specific
 * native app. Such a helper restricts the intent to that app's package, asks canHandleIntent
 * whether anything resolves it, and otherwise opens a web address. Back and up both simply finish
 * the screen.
 */
package com.alratia.learnfreelancing.View;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alratia.learnfreelancing.R;

import java.util.List;

public class DeveloperProfile extends AppCompatActivity {

    LinearLayout playStoreLayout;
    LinearLayout linkedinLayout;
    LinearLayout instagramLayout;
    LinearLayout fiverrLayout;
    LinearLayout websiteLayout;
    LinearLayout secondWebsiteLayout;


    /**
     * Asks the package manager for activities that accept the intent in the default category. The
     * result is true when at least one activity matches and false for an empty list.
     */
    private boolean canHandleIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private void openPlayStore(){
        // Any exception thrown while starting the web address, such as no activity to handle it,
        // leads to starting the market-scheme address instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
        } catch (Exception anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=DEVELOPER_ID")));
        }
    }

    private void openFiverr(){
        Uri uri = Uri.parse("http://fiverr.com/example_user");
        Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits resolution to the native app. If that app is absent, canHandleIntent
        // returns false and the browser address is opened instead.
        appIntent.setPackage("com.fiverr.fiverr");
        if (canHandleIntent(DeveloperProfile.this,appIntent))
            startActivity(appIntent );
        else
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fiverr.com/example_user?up_rollout=true")));
    }


    private void openInstagram(){
        Uri uri = Uri.parse("http://instagram.com/_u/example_user");
        Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Follows the same app-first pattern as openFiverr, with its own package and fallback
        // address.
        appIntent.setPackage("com.instagram.android");
        if (canHandleIntent(DeveloperProfile.this,appIntent))
            startActivity(appIntent );
        else
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_user")));
    }

    private void openLinkedin(){
        // The app intent and the fallback use the same address; only the package restriction
        // differs.
        Uri uri = Uri.parse("https://www.linkedin.com/in/example-user/");
        Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
        appIntent.setPackage("com.linkedin.android");
        if (canHandleIntent(DeveloperProfile.this,appIntent))
            startActivity(appIntent );
        else
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/in/example-user/")));

    }

    /**
     * Both navigation paths only finish the screen; unlike the list screens, they show no ad
     * first.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_profile);
        getSupportActionBar().setTitle(getString(R.string.developer));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each id below must exist in the inflated layout, because findViewById returns null
        // otherwise and the matching setOnClickListener call would then throw.
        websiteLayout = findViewById(R.id.website);
        secondWebsiteLayout = findViewById(R.id.website_);
        playStoreLayout = findViewById(R.id.playstore);
        fiverrLayout = findViewById(R.id.fiverr);
        instagramLayout = findViewById(R.id.instagram);
        linkedinLayout = findViewById(R.id.linkdin);

        // The two website rows start a view intent directly, without the app check the helpers
        // perform.
        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example/")));
            }
        });

        secondWebsiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example/")));
            }
        });

        playStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayStore();
            }
        });
        fiverrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFiverr();
            }
        });
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInstagram();
            }
        });
        linkedinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLinkedin();
            }
        });

    }
}
