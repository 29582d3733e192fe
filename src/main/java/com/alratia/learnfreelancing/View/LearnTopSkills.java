/*
 * Lists freelancing topics by name and, on a tap, opens a details screen carrying that topic's
 * name and description. Names and descriptions live in two parallel arrays read by the same index,
 * so the adapter's row count and the click handler both depend on them keeping the same length and
 * order. Leaving the screen by the up arrow or back, and opening a topic, follow one pattern: a
 * loaded interstitial is shown and the action waits for its close callback, otherwise the action
 * runs at once. initInterstitialAd must run in onCreate before any of these handlers touch the ad.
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

public class LearnTopSkills extends AppCompatActivity {
    /**
     * Feeds the list one row per entry in topicNames, reading the outer arrays directly instead of
     * holding its own data.
     */
    private class TopicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Row count comes from topicNames only, so every position from 0 to its length minus 1
            // must also exist in topicDetails for the click handler.
            return topicNames.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns null here and 0 below; the click handler works from the position alone, so
            // neither value is read in this activity.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row_data view on every call, leaving the recycled convertView
            // unused; the topic name goes into the TextView with id fruits.
            convertView = getLayoutInflater().inflate(R.layout.row_data, null);
            TextView textView = convertView.findViewById(R.id.fruits);
            textView.setText(topicNames[position]);
            return convertView;
        }
    }

    /**
     * Assigned in onCreate.
     */
    ListView topicsList;
    /**
     * Shared by the up, back and item handlers; each replaces the AdListener, so the most recent
     * handler's action runs when the ad closes.
     */
    public InterstitialAd interstitialAd;
    /**
     * Topic titles; index i pairs with topicDetails[i], with 15 entries in each array.
     */
    String[] topicNames = {"Coding",
            "Translating",
            "Graphic Design",
            "Website Building",
            "Blog Writing",
            "English Teaching",
            "Understanding & Interpreting Analytics",
            "Photography",
            "Wikipedia Contributor",
            "Proofreader/Editor",
            "Social Media",
            "Product Description Copywriter",
            "Resume Writing",
            "User Testing",
            "Voice Over Service"
    };
    /**
     * Descriptions in the same order as topicNames; the trailing comma after the last entry is
     * allowed in a Java array initializer and adds no element.
     */
    String[] topicDetails = {"There are over three million different apps available in the Google and Apple stores, " +
            "and someone has to come up with the code to make them all work. Why can\u2019t it be you? You can " +
            "become an Android developer for free with this course designed by Google, and you can learn any " +
            "number of useful coding languages on Codecademy, also for free. Treehouse is another incredible " +
            "online resource for picking up these skills.",
            "Presumably you\u2019re fluent in at least one language. An unheralded way to diversify your skill set is to " +
                    "learn a second language and find work as a translator. Are you monolingual? No te preocupes " +
                    "(that means don\u2019t worry in Spanish)! Duolingo is a handy free app that will teach you other languages" +
                    " in just a matter of weeks.\n" +
                    "\n" +
                    "Or if you\u2019re gregarious enough, you can arrange Skype chats with people fluent in the language" +
                    " you want to learn, meet up with foreign travelers visiting your city on Couchsurfing, and learn language " +
                    "the way it was meant to be learned: by speaking and listening to someone.",
            "Even if you think you completely suck at drawing or other visual arts, maybe you\u2019ve just never been given the right tools" +
                    " to become a good artist. Countless accomplished graphic designers were self-taught and simply spent hours" +
                    " learning the fundamentals of graphic design.There\u2019s an unlimited number of graphic design gigs out there, and apps such as GIMP or Pixlr or websites such as Canva will let you master graphic design without paying a cent.",
            "Someone, somewhere needs help building their website, and they\u2019ll pay you pretty well if you know what " +
                    "you\u2019re doing. Either from free coding classes or by learning while using WordPress, it\u2019s easier " +
                    "than ever to learn how to design a website from scratch, without paying for the privilege to learn" +
                    " how to do it. There are also tons of low cost options for online classes and other resources that can" +
                    " accelerate your learning.",
            "Fancy yourself a writer but have never picked up a pen? That\u2019s fine\u2014most of the content online these" +
                    " days is crap, so you should have no problem getting writing gigs. Kidding, only kidding! The best" +
                    " way to become a good writer is to write.\n" +
                    "\n" +
                    "No one will pay you at first, but if you practice enough it will only be a matter of time before " +
                    "you have the writing skills necessary to create blog posts or copywrite for other clients. WordPress," +
                    " Blogger or Medium are just three of many free platforms to hone your craft.",
            "You\u2019re reading this article, so it\u2019s fair to bet that you\u2019re fluent in English. While English as a " +
                    "Second Language (ESL) schools abroad usually require that their instructors be accredited to teach" +
                    " (something that unfortunately costs money), you can certainly find people willing to pay you " +
                    "reasonable rates for English tutoring via Skype or Google Hangout.",
            "Thank Google for this awesome crash course in SEO and all things related to Google Analytics. This free " +
                    "course is worth more than its virtual weight in gold. Better yet, you can join forums populated by" +
                    " fellow learners and analytics alike on Google+, allowing you to learn one of the most marketable skills" +
                    " from the people who\u2019ve created it.",
            "I\u2019m assuming that if you don\u2019t already own even a basic point-and-shoot digital camera, you probably have" +
                    " a smartphone that can take decent pictures. Everyone has the potential to take portrait-level " +
                    "photographs with an iPhone\u2014it\u2019s just a matter of practicing enough and developing an eye for what" +
                    " looks good and what doesn\u2019t.\n" +
                    "\n" +
                    "Check out this tutorial on editing photos from your iPhone and get some inspiration from what " +
                    "people are doing on Flickr. Then, when you have a photography portfolio set up, you can offer " +
                    "samples to clients who need photography work done and win the job. This is a particularly valuable " +
                    "add-on service if you\u2019re already creating content of some kind for a client.",
            "Have you ever tried writing a Wikipedia article before? Their content moderators are tough, but that\u2019s a " +
                    "good thing, because the more rigorous it is to publish an article on Wikipedia, the more that other " +
                    "people are willing to pay someone else to do it for them. With a lot of patience, you can learn the" +
                    " ropes from other Wikipedians and then make a living writing Wikipedia pages. I\u2019m guessing you\u2019ll " +
                    "probably learn a lot of random facts that way.",
            "With this free online copy of the immortal The Elements of Style in hand, you can master the art of " +
                    "proofreading and editing other people\u2019s work. Getting paid to be a grammar buff is actually pretty" +
                    " cool, when you think about it!",
            "Probably the one thing on this list you would have to train the least for would be to manage" +
                    " the social media campaigns for a company. If you have an eye for creating and curating compelling " +
                    "content, your skills can be directly applied with managing social channels. In case you\u2019re uncertain" +
                    " of what it takes to become a social media guru, here\u2019s a free guide to help you along.",
            "The gazillions of items sold daily on Amazon, eBay, and other eCommerce websites need someone with" +
                    " the gift of gab to make the killer pitch they can\u2019t make themselves. Learning how to write killer" +
                    " product descriptions requires nothing more than time.If you look at any of the best-selling items in" +
                    " any category on Amazon, it won\u2019t take you long to notice what they have in common: great sales copy. " +
                    "Take note and practice until you can sell yourself as effectively as this dude sold fake iPhone stash cases.",
            "There\u2019s something about resumes that scare people. In reality, it\u2019s just another version of sales copywriting." +
                    " To learn how to write a good resume all you have to do is check out LinkedIn and search for the most" +
                    " successful person you personally know. Get inspiration from their page, and once you tweak your own" +
                    " resume to perfection, you should have no problem doing the same for others.",
            "You can make $30/hr for testing out apps and websites, without having to learn any extra skills. You\u2019ll" +
                    " need a certain type of smartphone or a laptop in order to do it, but other than that you pretty much" +
                    " just need to show up, do whatever is asked of you, and collect your money.",
            "Voice over is a production technique where a voice that is not part of the narrative is heard over the action." +
                    " ... Voice over work is read by a voice actor who reads from a script, and it is added to the other " +
                    "elements during production.",
    };

    /**
     * Creates the interstitial and starts its first load; every handler here dereferences
     * interstitialAd, so onCreate must call this before they can fire.
     */
    private void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Up arrow closes the screen at once if no ad is ready, else after the ad closes; returns true
     * to mark the navigation handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
        // Set even when finish already ran, replacing any listener left by an item tap.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
                finish();
            }
        });

        return true;
    }

    /**
     * With no ad the screen closes at once; with an ad it closes when the ad does, after the
     * listener set here requests the next one.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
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
        // Relies on the theme supplying an action bar; sets its title and shows the up arrow that
        // onSupportNavigateUp handles.
        getSupportActionBar().setTitle(getString(R.string.learnfreelancing));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must precede the handlers below that use interstitialAd.
        initInterstitialAd();

        topicsList = findViewById(R.id.listview);
        BaseAdapter adapter = new TopicAdapter();
        topicsList.setAdapter(adapter);

        topicsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Built before the ad check and declared final so the onAdClosed callback can
                // start the same intent later.
                final Intent i = new Intent(getApplicationContext(),
                        TutorialsDetailsActivity.class);
                // The same position indexes both arrays, e.g. position 2 sends "Graphic Design"
                // under "name" and its description under "detail".
                i.putExtra("name", topicNames[position]);
                i.putExtra("detail", topicDetails[position]);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(i);
                }
                // Replaces the listener on every tap, so if an ad shown later closes, the last
                // tapped topic opens.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Requests the next ad before opening the topic so returning and tapping
                        // again may find one loaded.
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(i);

                    }
                });
            }
        });
    }
}
