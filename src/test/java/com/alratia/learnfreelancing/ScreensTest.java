/*
 * Opens each content screen the way a user does, by clicking its home card, then checks the
 * screen's title, rows and exits. open() builds whatever activity an explicit intent names and
 * passes that intent in, so an intent captured from one screen becomes the next screen. checkList
 * walks every row of a list screen: each must start the details activity with the row's text as
 * "name" and a non-null "detail" unlike any other row's. It then opens the last details screen and
 * checks that up and back close the list. The developer profile tests check the link each row
 * starts, first with no apps installed and then with viewer apps registered under their packages.
 */
package com.alratia.learnfreelancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.alratia.learnfreelancing.Model.TutorialsDetailsActivity;
import com.alratia.learnfreelancing.View.DeveloperProfile;
import com.alratia.learnfreelancing.View.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends AppCompatActivity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the component name, so the intent must be explicit, and the
        // unchecked cast holds only when the caller's T matches that class.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent to buildActivity makes getIntent() return it, so the screen sees the
        // extras the caller put in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a screen from its home card, as a user does. */
    private static AppCompatActivity openFromHome(int card) throws ClassNotFoundException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView cards = home.findViewById(R.id.list_cards);
        // The card index serves as both position and id; the home activity is left running and
        // only the screen it started is returned.
        cards.performItemClick(cards.getChildAt(card), card, card);
        return open(shadowOf(home).getNextStartedActivity());
    }

    private static void assertUpAndBackClose(AppCompatActivity screen) throws ClassNotFoundException {
        // The action bar must have home-as-up set before the up button is tested.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        // The first instance is already finishing, so back is tested on a fresh instance built
        // from the same intent.
        AppCompatActivity again = open(screen.getIntent());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** Each row opens the details screen with its own name and a text of its own. */
    private static void checkList(int card, int title, int rows) throws ClassNotFoundException {
        AppCompatActivity list = openFromHome(card);
        assertEquals(list.getString(title), list.getSupportActionBar().getTitle());
        ListView listView = list.findViewById(R.id.listview);
        assertEquals(rows, listView.getCount());
        Set<String> details = new HashSet<>();
        Intent shown = null;
        for (int row = 0; row < rows; row++) {
            // Row views come from the adapter, so each must be a TextView; its text is what the
            // intent's "name" must equal.
            TextView rowView = (TextView) listView.getAdapter().getView(row, null, listView);
            listView.performItemClick(rowView, row, 0);
            shown = shadowOf(list).getNextStartedActivity();
            assertEquals(TutorialsDetailsActivity.class.getName(), shown.getComponent().getClassName());
            assertEquals(rowView.getText().toString(), shown.getStringExtra("name"));
            assertNotNull(shown.getStringExtra("detail"));
            details.add(shown.getStringExtra("detail"));
        }
        // The set drops duplicates, so an equal size means no two rows share a detail text.
        assertEquals(rows, details.size());
        // Only the last row's intent is opened; that intent is non-null because each list checked
        // has at least one row.
        AppCompatActivity detail = open(shown);
        assertEquals(shown.getStringExtra("detail"), ((TextView) detail.findViewById(R.id.details)).getText().toString());
        assertUpAndBackClose(list);
    }

    @Test
    public void freelanceSitesListOpensEachSitesDetails() throws Exception {
        checkList(0, R.string.howto, 16);
    }

    @Test
    public void inDemandSkillsListOpensEachSkillsDetails() throws Exception {
        checkList(1, R.string.topskills, 10);
    }

    @Test
    public void skillsToLearnListOpensEachSkillsDetails() throws Exception {
        checkList(2, R.string.learnfreelancing, 15);
    }

    @Test
    public void detailsShowTheGivenNameAndTextAndBackClosesThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialsDetailsActivity.class)
                .putExtra("name", "Upwork").putExtra("detail", "A large marketplace.");
        TutorialsDetailsActivity details = open(intent);
        assertEquals("Upwork", ((TextView) details.findViewById(R.id.listdata)).getText().toString());
        assertEquals("A large marketplace.", ((TextView) details.findViewById(R.id.details)).getText().toString());
        assertNotNull(details.findViewById(R.id.ad_view));
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    private static String tap(DeveloperProfile profile, int row) {
        profile.findViewById(row).performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        // Prefixes the target package when the intent names one, so one string shows both which
        // app was aimed at and the link it carries.
        return started.getPackage() == null ? started.getDataString() : started.getPackage() + " " + started.getDataString();
    }

    @Test
    public void developerProfileRowsOpenTheWebWhenNoAppIsInstalled() throws Exception {
        DeveloperProfile profile = (DeveloperProfile) openFromHome(3);
        assertEquals(profile.getString(R.string.developer), profile.getSupportActionBar().getTitle());
        assertEquals("http://developer.example/", tap(profile, R.id.website));
        assertEquals("http://studio.example/", tap(profile, R.id.website_));
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", tap(profile, R.id.playstore));
        assertEquals("https://www.fiverr.com/example_user?up_rollout=true", tap(profile, R.id.fiverr));
        assertEquals("http://instagram.com/example_user", tap(profile, R.id.instagram));
        assertEquals("https://www.linkedin.com/in/example-user/", tap(profile, R.id.linkdin));
        // The six taps each started one activity, and nothing else was started.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertUpAndBackClose(profile);
    }

    @Test
    public void developerProfileRowsOpenTheInstalledApps() throws Exception {
        // Each app gets a VIEW activity for http and https under its package; the profile then
        // targets that package with the app's own link form, as the expected strings show.
        for (String app : new String[] {"com.fiverr.fiverr", "com.instagram.android", "com.linkedin.android"}) {
            ComponentName viewer = new ComponentName(app, "Viewer");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("http");
            filter.addDataScheme("https");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
        }
        DeveloperProfile profile = (DeveloperProfile) openFromHome(3);
        assertEquals("com.fiverr.fiverr http://fiverr.com/example_user", tap(profile, R.id.fiverr));
        assertEquals("com.instagram.android http://instagram.com/_u/example_user", tap(profile, R.id.instagram));
        assertEquals("com.linkedin.android https://www.linkedin.com/in/example-user/", tap(profile, R.id.linkdin));
        // Starting the other apps leaves the profile screen running.
        assertFalse(profile.isFinishing());
    }
}
