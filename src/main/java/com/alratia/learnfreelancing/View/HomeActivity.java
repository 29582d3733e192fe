/*
 * Runs the app's home screen: a toolbar with a navigation drawer, a list of four cards that open
 * the learning screens, a banner and an interstitial ad, and once-a-day prompts to install another
 * app and to rate this one. Most drawer items and card taps follow one pattern: if the shared
 * interstitial is loaded it is shown and the chosen action waits for the ad's close callback,
 * otherwise the action runs at once. In both cases a fresh listener carrying that action replaces
 * the previous one. onCreate must run initAds before any click handler touches interstitialAd, and
 * the two day gates share the "appInfo" preferences file under separate keys.
 */
package com.alratia.learnfreelancing.View;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.codemybrainsout.ratingdialog.RatingDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alratia.learnfreelancing.Model.Card;
import com.alratia.learnfreelancing.Model.CardAdapter;
import com.alratia.learnfreelancing.R;

import java.util.Calendar;

/**
 * Acts as its own drawer item listener; onCreate registers it with the NavigationView.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet, so
     * the first press always falls outside the two-second window.
     */
    private long lastBackPressTime = 0;
    /**
     * Single interstitial shared by every click handler; each handler swaps in its own AdListener,
     * so the action of whichever handler set the listener last runs when the ad closes.
     */
    public InterstitialAd interstitialAd;
    /**
     * Banner that initAds looks up and loads once.
     */
    public AdView adView;

    /**
     * Opens the developer's store page, trying the https address first and, if starting that
     * throws anything, the market scheme.
     */
    private void openDeveloperStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")));
        } catch (Exception ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=1234567890123456789")));
        }
    }

    /**
     * Listing for this app itself, used by the rate menu item.
     */
    private void openAppStoreListing() {
        openStoreListing(getPackageName());
    }

    /**
     * Tries the market scheme first and falls back to the web store page if nothing on the device
     * handles it.
     */
    private void openStoreListing(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Sends this app's store link as plain text through a system chooser; any exception from
     * building or starting it is caught here, so the menu item then does nothing visible.
     */
    private void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Learn Freelancing");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Shows the install dialog at most once per stored day value, kept under the "weekOfYear" key.
     */
    private void showInstallPrompt() {
        // Day of year runs from 1 to 366, so the default 0 below never matches and the first
        // launch always shows the dialog; e.g. stored 45 and today 45 skips, while today 46 shows
        // the dialog and stores 46.
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences sp = getSharedPreferences("appInfo", MODE_PRIVATE);
        int savedDay = sp.getInt("weekOfYear", 0);
        if (savedDay != currentDay) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("weekOfYear", currentDay);
            // commit writes synchronously before the dialog appears, so the day counts as used
            // even if the user picks Later.
            editor.commit();
            // Not cancelable: it closes only through Later, which does nothing more, or Install,
            // which opens the given package's store listing.
            final AlertDialog.Builder update_alert = new AlertDialog.Builder(this);
            update_alert.setMessage("Download Our Latest App!")
                    .setCancelable(false)
                    .setNegativeButton("Later", null)
                    .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                            openStoreListing("example.tickcross.game");
                        }
                    });
            update_alert.create().show();
        }
    }

    /**
     * Needs setContentView to have run, since the banner is looked up in the inflated layout; the
     * interstitial starts loading here so later clicks can check isLoaded.
     */
    private void initAds() {
        MobileAds.initialize(this, getString(R.string.app_id));
        adView = findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Uses the same day-of-year gate as showInstallPrompt, under its own "ratingDayOfYear" key, so
     * the install prompt in onCreate does not use up the day's rating prompt.
     */
    private void showRatingPrompt() {
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        SharedPreferences sp = getSharedPreferences("appInfo", MODE_PRIVATE);
        int savedDay = sp.getInt("ratingDayOfYear", 0);
        if (savedDay != currentDay) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("ratingDayOfYear", currentDay);
            // Stored before the dialog is built, so a dismissed or ignored rating dialog still
            // uses up the day.
            editor.commit();


            // Threshold, negative button text, store link and session count are handed to the
            // rating library's builder as they stand.
            RatingDialog.Builder ratingBuilder = new RatingDialog.Builder(this);
            ratingBuilder.threshold(3.0f);
            ratingBuilder.negativeButtonText("Never");
            ratingBuilder.playstoreUrl("market://details?id=" + getPackageName());
            ratingBuilder.session(1);

            // Feedback submitted through the dialog's form arrives here and is not used.
            ratingBuilder.onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                @Override
                public void onFormSubmitted(String feedback) {
                }

            });

            ratingBuilder.build().show();
        }
    }

    /**
     * Two-press exit: a press more than 2000 ms after the recorded time only shows a toast and
     * records the new time, while a press within 2000 ms finishes the activity. Example: recorded
     * 0, press at 10,000 gives 10,000 > 2000, so toast and record 10,000; press at 11,500 gives
     * 1,500, so finish.
     */
    public void handleBackPress() {
        long current = System.currentTimeMillis();
        if (current - lastBackPressTime > 2000) { //2000 is two seconds
            Toast.makeText(this, R.string.press_again_exit_app, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available; otherwise shows a long toast and returns false, using the application context for
     * the toast.
     */
    public boolean isNetworkAvailable() {
        Context context = getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            Toast.makeText(context, "No Internet connection!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Handles drawer item taps; every branch falls through to closing the drawer and returning
     * true, which marks the tap as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home has no action of its own beyond the drawer closing below.
        if (id == R.id.home) {

        } else if (id == R.id.moreapps) {
            openDeveloperStore();

        } else if (id == R.id.latest_app) {
            // If the interstitial is ready, the download dialog waits for onAdClosed; otherwise it
            // is shown at once.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                final AlertDialog.Builder update_alert = new AlertDialog.Builder(this);
                update_alert.setMessage("Learn Freelancing!")
                        .setCancelable(false)
                        .setNegativeButton("Later", null)
                        .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                openStoreListing("com.example.learnfreelancing");
                            }
                        });
                update_alert.create().show();
            }
            // Set even when no ad was shown, so the next ad close runs this item's action unless
            // another handler replaces the listener first.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requests the next interstitial before running the action so later clicks may
                    // find one loaded.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    final AlertDialog.Builder update_alert = new AlertDialog.Builder(HomeActivity.this);
                    update_alert.setMessage("Learn Freelancing!")
                            .setCancelable(false)
                            .setNegativeButton("Later", null)
                            .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int id) {
                                    openStoreListing("com.example.learnfreelancing");
                                }
                            });
                    update_alert.create().show();

                }
            });
        } else if (id == R.id.status_saver_app) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // Launches the other app if installed, else falls back to its store listing.
                PackageManager pm = getPackageManager();
                try {
                    String pack = "savestatuswhatsapp.example.app.com.myapplication";
                    Intent launchIntent = pm.getLaunchIntentForPackage(pack);
                    // getLaunchIntentForPackage gives null when the package is missing or has no
                    // launcher entry; throwing NameNotFoundException routes that case into the
                    // same store fallback as the catch.
                    if (launchIntent != null) {
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        startActivity(launchIntent);
                    } else {
                        throw new PackageManager.NameNotFoundException();
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    openStoreListing("savestatuswhatsapp.example.app.com.myapplication");
                }
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    PackageManager pm = getPackageManager();
                    try {
                        String pack = "savestatuswhatsapp.example.app.com.myapplication";
                        Intent launchIntent = pm.getLaunchIntentForPackage(pack);
                        if (launchIntent != null) {
                            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            startActivity(launchIntent);
                        } else {
                            throw new PackageManager.NameNotFoundException();
                        }
                    } catch (PackageManager.NameNotFoundException ex) {
                        openStoreListing("savestatuswhatsapp.example.app.com.myapplication");
                    }
                }
            });

        } else if (id == R.id.shareapp) {
            // Share sheet opens at once without a ready ad, or after the ad closes.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                shareApp();
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    shareApp();
                }
            });

        } else if (id == R.id.rateapp) {
            // Opens this app's own listing so the user can rate it.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                openAppStoreListing();
            }
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    openAppStoreListing();
                }
            });

        }

        // Runs for every item, including those that only showed an ad.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back first closes an open drawer and does nothing else; with the drawer shut, each press may
     * show the day's rating prompt and then goes through the two-press exit check.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Runs before the exit check, so on the first qualifying press of a day the rating
            // dialog appears along with the exit toast.
            showRatingPrompt();
            handleBackPress();
        }
    }

    /**
     * Builds the screen in a fixed order: layout, toolbar and drawer toggle, drawer listener,
     * analytics, the install prompt, a connectivity toast, ads, then the card list.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Syncs the drawer icon with the drawer's current open state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Only the instance is obtained here; the returned object is not kept.
        FirebaseAnalytics.getInstance(this);

        showInstallPrompt();

        // Called for its toast only; the boolean result is not used here.
        isNetworkAvailable();

        initAds();

        ListView listView = findViewById(R.id.list_cards);
        ArrayAdapter<Card> adapter = new CardAdapter(this);
        // Positions map to screens by the order of the cards added below: 0 BecomeFreelancer, 1
        // DemandSkills, 2 LearnTopSkills, 3 DeveloperProfile; reordering the addAll call changes
        // which card opens which screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long
                    id) {
                if (position == 0) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                     startActivity(new Intent(HomeActivity.this, BecomeFreelancer.class));
                    }
                    // Each tap replaces the listener, so an ad shown later starts whichever screen
                    // was tapped last.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivity(new Intent(HomeActivity.this, BecomeFreelancer.class));
                        }
                    });
                }
                if (position == 1) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(HomeActivity.this, DemandSkills.class));
                    }
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivity(new Intent(HomeActivity.this, DemandSkills.class));
                        }
                    });
                }
                if (position == 2) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(HomeActivity.this, LearnTopSkills.class));
                    }
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivity(new Intent(HomeActivity.this, LearnTopSkills.class));
                        }
                    });
                }
                if (position == 3) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(HomeActivity.this, DeveloperProfile.class));
                    }
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivity(new Intent(HomeActivity.this, DeveloperProfile.class));
                        }
                    });
                }
            }
        });
        // Cards are added after the adapter is attached; ArrayAdapter.addAll notifies the list by
        // default, so the four rows appear.
        listView.setAdapter(adapter);
        adapter.addAll(
                new Card(R.drawable.freelancer, R.string.howto, R.string.howtoDesc),
                new Card(R.drawable.analysis, R.string.topskills, R.string.topskillsDesc),
                new Card(R.drawable.skills, R.string.learnfreelancing, R.string.programsDesc),
                new Card(R.drawable.developer, R.string.developer, R.string.developerDesc));
    }

    /**
     * Inflates the toolbar menu; returning true makes it display.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

}
