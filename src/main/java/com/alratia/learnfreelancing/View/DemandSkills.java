/*
 * Lists in-demand skills. A tap opens the detail screen with the skill's name and its recommended
 * courses, and the tap, back and up are gated behind one interstitial ad. names and descriptions
 * are paired by index. initAds in onCreate creates the ad that every handler checks. Each handler
 * either shows a loaded ad and acts when the ad closes, or acts at once.
 */
package com.alratia.learnfreelancing.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.alratia.learnfreelancing.Model.TutorialsDetailsActivity;
import com.alratia.learnfreelancing.R;

public class DemandSkills extends AppCompatActivity {

    public InterstitialAd interstitialAd;

    /**
     * Ten row labels. Their count sets the list length through getCount.
     */
    String[] names = { "Cloud Computing", "Artificial Intelligence", "Analytical Reasoning", "People Management","UX Design",
            "Creativity","Persuasion","Collaboration","Adaptability","Time Management" };

    /**
     * Ten entries paired with names by index. Literals joined by + form a single entry, so only
     * the commas between literals separate elements; the People Management and UX Design entries
     * share one source line.
     */
    String[] descriptions = {"Recommended courses: Learning Cloud Computing: Networking, Learning Amazon Web Services (AWS) for Developers," +
            " AWS for Architects: Advanced Security",
            "Recommended courses: Artificial Intelligence Foundations: Neural Networks, Artificial Intelligence Foundations: Machine Learning," +
            " Machine Learning and AI Foundations: Classification Modeling",
            "Recommended courses: Making Decisions, Decision Making Strategies," + " Executive Decision Making",
            "Recommended courses: Motivating and Engaging Employees, Managing Team Conflict," +
                    " Leading with Purpose","Recommended courses: UX Foundations: Multidevice Design, UX Design: 01 Overview, UX Research for" +
            " Agile Teams",
            "Recommended courses: Creativity Bootcamp, The Five-Step Creative Process, Creativity: Generate Ideas in Greater " +
                    "Quantity and Quality",
            "Recommended courses: Persuading Others, Becoming A Thought Leader, Advanced Consumer Behavior",
            "Recommended courses: Collaboration Principles and Process, Being an effective team member, Business Collaboration in the Modern Workplace",
            "Recommended courses: Strategic Agility, Developing Adaptable Employees, Developing Adaptability as a Manager",
            "Recommended courses: Tony Schwartz on Managing Your Energy for Sustainable High Performance, Finding Your Time Management Style," +
                    " Time Management for Managers"};

    /**
     * Creates the interstitial and requests its first ad. The handlers below dereference it, so
     * this must run first.
     */
    private void initAds() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    ListView listView;

    @Override
    public boolean onSupportNavigateUp() {

        // With a loaded ad, it is shown, and the close callback reloads an ad and then finishes
        // the screen. Otherwise the screen finishes now.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else {
            finish();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
                finish();

            }
        });

        return true;

    }

    @Override
    public void onBackPressed() {


        // With no loaded ad, this falls back to the default back handling.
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
        setContentView(R.layout.activity_tutorials);
        getSupportActionBar().setTitle(getString(R.string.topskills));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initAds();


        listView = findViewById(R.id.listview);


        ItemAdapter itemAdapter = new ItemAdapter();
        listView.setAdapter(itemAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // For example, tapping position 0 passes names[0] and descriptions[0]. The intent
                // is final so the close callback can start it.
                final Intent intent = new Intent(getApplicationContext(), TutorialsDetailsActivity.class);
                intent.putExtra("name", names[position]);
                intent.putExtra("detail", descriptions[position]);

                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }else {
                    startActivity(intent);
                }
                // A new listener is attached on every tap, replacing the previous one, so closing
                // the ad opens the screen for the row tapped most recently.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(intent);
                    }
                });



            }
        });
    }



    /**
     * Inflates one text row per name. getItem returns null and getItemId returns 0, and the click
     * listener reads the arrays directly instead.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = getLayoutInflater().inflate(R.layout.row_data, null);
            TextView name = v.findViewById(R.id.fruits);
            name.setText(names[i]);
            return v;
        }
    }
}
