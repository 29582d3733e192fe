/*
 * Lists freelance job sites by name. A tap opens the detail screen with that site's name and
 * description, and the tap, the back key and the up button are all gated behind one interstitial
 * ad. The names and descriptions arrays are read by the same index, so they must keep the same
 * length and order. initAds in onCreate creates the interstitial that every handler uses. Each
 * handler either shows a loaded ad and defers its action to the ad's close callback, or acts at
 * once.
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

public class BecomeFreelancer extends AppCompatActivity {

    /**
     * Created in initAds and shared by the click, back and up handlers. Each of these handlers
     * sets a new listener on it.
     */
    public InterstitialAd interstitialAd;

    /**
     * Row labels. getCount returns this array's length, so it sets how many rows the list shows.
     */
    String[] names = {"FlexJobs", "SolidGigs", "Fiverr", "Upwork", "CloudPeeps","Indeed","College Recrutier","Freelancer", "Guru",
            "Service Scape", "Craigs List", "Contena", "Freelance Writing Gigs","Blogging Pro", "Journalism Jobs","Morning Coffee Newsletter"};




    /**
     * Body text matched to names by index, so descriptions[i] belongs to names[i]. The row count
     * comes from names, so an entry missing here would throw ArrayIndexOutOfBoundsException when
     * its row is tapped.
     */
    String[] descriptions = {"This is a very well-curated site for not only freelance jobs, but also remote and otherwise flexible gigs. It’s sorted by " +
            "the type of freelance job (or otherwise) you may want, and you won’t have to worry about scam postings, because they research " +
            "the jobs and monitor new gigs pretty thoroughly. As I’m sure you’ve guessed, it’s not free if you want regular access to their" +
            " freelance jobs, though. ",
                "As a freelancer, time is money. Which means if you spend hours every week hunting down new freelance jobs instead of doing " +
            "billable client work, you’re missing out on revenue.\n\nThat’s why I personally recommend SolidGigs to freelancers of all kinds " +
            "who need to find freelance jobs fast. The team at SolidGigs (including my good friend Sam Carter) combs through dozens of " +
            "freelance job boards and sends you the very best 2% of freelance gigs from around the web every single week—removing the " +
            "time-consuming work of filtering through dozens of freelance job boards and vetting the opportunities yourself.\n\nOn top of" +
            " just the curated gigs list each week, they’ve also got an enormous resource library with courses, interviews, templates, " +
            "scripts and other tools all with the focus on helping you land more freelance jobs, negotiate your rates, pitch high " +
            "profile clients and grow your freelance business. Seriously, this lethal combination of weekly curated gigs and " +
            "training resources (from top freelancers around the world) is a ridiculous steal for the very low monthly cost.\n\nCheck out " +
            "SolidGigs to give it a try today. I couldn’t recommend it more highly… and plus, if you use this link and enter the code “JDOE” " +
            "at checkout, you’ll get your first month for just $2.",
                "Fiverr gets its name from its site design: every job starts at $5. It sounds low, but you can set up tiers above the " +
                        "base $5 option, which adds up fast! It’s also a great way to get started and build up your portfolio.",
                "Once upon a time, there existed two leading platforms for landing freelance jobs: oDesk and Elance. Eventually, their two " +
                        "kingdoms combined to create one large peaceful marketplace for people to land freelance jobs from clients all over " +
                        "the world. Enter: Upwork. As a result, this freelance jobs site is huge. They have over 12 million freelancers and 5" +
                        " million clients listing upwards of 3 million freelance jobs each year. Just about every freelancer can find their " +
                        "niche here, but beware: Upwork takes a 20% cut until you build up a regular relationship with a client. It’s very " +
                        "beginner friendly, but be prepared to take lower-priced freelance jobs through sites like Upwork, than you would " +
                        "from the more carefully curated marketplaces that focus on a specific niche.",
                "If you have a great portfolio and feel like you have the experience to start at a higher level, CloudPeeps may be for you." +
                        " They’re a bit more exclusive, which makes it harder to join but easier to get jobs if you do get accepted. They focus " +
                        "on marketing, social media, and general copywriting. Worth it to check out!",
                "Indeed collects all the jobs on the interwebs and puts them all in one place. They’re easy to search through, and looking " +
                        "specifically for remote jobs is a piece of cake. If you’re open to working at a local company, you can search that too. " +
                        "Best of all, it’s free!",
                "Student or recent grad? Browse this site to see what kind of part time freelance jobs pop up within your degree. These are " +
                        "going to be great beginner jobs that will get you experience and, hopefully, contacts for future work.",
                "This site has a huge variety of projects, some formatted as hourly and some as contests – the only downside is that they only " +
                        "give 8 free applications before you have to pay the membership fee. The project fee is also a little different – pay" +
                        " between $3-5 or 3-5%, whichever is greater (one of the cheaper commission rates).",
                "Guru makes it easy to create a profile that shows off your experience, making it easier to be contacted by potential" +
                        " employers, while also wading through the massive amounts of job postings made every day. They give a decent amount of free " +
                        "applications, rationed by the year, and charge about 9% commission.",
                "Launched originally back in the year 2000, ServiceScale is a global marketplace for freelancers with a range of skills and " +
                        "experience—with an emphasis on graphic design, writing, editing, and translating. To date, they’ve had over 259,000 " +
                        "completed projects with more than 79,000 clients that’ve used the platform.\n\nServiceScape is a great freelance job " +
                        "website for working with startups and SMBs that are already online outsourcing-friendly. So, if you’ve got the skills " +
                        "and experience, ServiceScape is a great place to spend some time and apply to projects that work for you.",
                "Forget selling your grandma’s dusty couch, Craigslist has a pretty great job posting section too. You don’t get the security" +
                        " of a site that holds the client accountable, so it’s an excellent idea to set up a contract (or meet up in person, if possible)," +
                        " but most people posting are looking for work done as quick as possible. Here’s a hack if you want to look through remote " +
                        "jobs: go to the corresponding Craigslist for major cities and search for remote work that way. You’re welcome.",
                "Contena tops this section of the best writing freelance jobs because of the sheer volume of well-paid (and high quality) jobs " +
                        "they always have available for writers, editors and content creators of all kinds. What I love most about Contena, is that " +
                        "they feature a mixture of freelance jobs and full-time remote jobs on their platform. Examples of real freelance jobs " +
                        "currently featured on their homepage include a $10,000/mo eBook writing gig for a tech publication, a sports writing " +
                        "position, photography-focused content writing jobs, and seriously thousands of more opportunities across many " +
                        "industries doing freelance jobs for trustworthy companies.",
                "The name isn’t winning any creative awards, but it gets the point across. This site is basically a well-curated job board that’s" +
                        " updated Monday to Friday with the hottest new clients willing to pay you actual money to write things. Sounds too " +
                        "good to be true, right?",
                "Despite the name, you can find everything from tasks like helping people start blogging to editing to general copywriting jobs " +
                        "here—they aggregate all the best writing jobs they can find to make them easy to find and search through on their site. " +
                        "Also, totally free! Side note: If you want to build your chops as a blogger, start with these top blogging courses today " +
                        "and be sure to read through my guide to finding great blog post ideas, what it takes to drive traffic to your blog and " +
                        "eventually how to make money blogging.",
                "If you have Dan Rather dreams, don’t let them die! Check out this job board that curates journalism jobs from around the web –" +
                        " along with other typical writing and editing gigs thrown in.",
                "This is an easy one to sign up for, then you get an email every day with the latest and greatest freelance writing jobs. Totally" +
                        " free, and a great way to jumpstart your search."};

    /**
     * Creates the interstitial and requests its first ad. It must run before any handler reads
     * interstitialAd, which onCreate ensures. This screen sets up no banner.
     */
    private void initAds() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    ListView listView;

    @Override
    public boolean onSupportNavigateUp() {

        // With a loaded ad, the screen stays open while the ad shows, and the close callback below
        // finishes it after requesting the next ad. With no ad, the screen finishes at once.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else {
            finish();
        }
        // The listener is set after show() is called and replaces any listener set by an earlier
        // handler. The action taken on close is therefore the one from whichever handler ran last.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
                finish();

            }
        });

        // Returning true reports the up navigation as handled.
        return true;

    }

    @Override
    public void onBackPressed() {


        // The same ad gate as the up button, except that with no loaded ad the default back
        // handling runs instead of finish().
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
        // Sets the screen title and shows the up arrow that onSupportNavigateUp responds to.
        getSupportActionBar().setTitle(getString(R.string.howto));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs before the list is wired, so the interstitial exists by the time any tap, back or
        // up event arrives.
        initAds();


        listView = findViewById(R.id.listview);


        // The adapter reads names straight from this activity, so no data is handed to it.
        ItemAdapter itemAdapter = new ItemAdapter();
        listView.setAdapter(itemAdapter);

        // The tapped position is the same index the adapter used to label the row, so it selects
        // the matching name and description.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The intent is built first and held in a final variable so the ad's close
                // callback can start it later. For example, tapping the third row (position 2)
                // sends names[2] and descriptions[2] as the "name" and "detail" extras the detail
                // screen reads.
                final Intent intent = new Intent(getApplicationContext(), TutorialsDetailsActivity.class);
                intent.putExtra("name", names[position]);
                intent.putExtra("detail", descriptions[position]);

                // With an ad loaded, navigation waits until the ad closes. Otherwise the detail
                // screen opens right away.
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else {
                    startActivity(intent);
                }
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Requests the next interstitial before opening the detail screen, so a
                        // later tap may find a loaded ad.
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(intent);
                    }
                });


            }
        });
    }


    /**
     * Builds one text row per name. The row index i equals the position later passed to the click
     * listener.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return names.length;
        }

        /**
         * getItem returns null and getItemId returns 0 for every row. The click listener indexes
         * the arrays by position and does not use either value.
         */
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
            // A new row is inflated on each call, and the view argument passed in is not reused.
            View v = getLayoutInflater().inflate(R.layout.row_data, null);
            TextView name = v.findViewById(R.id.fruits);
            name.setText(names[i]);
            return v;
        }
    }

}
