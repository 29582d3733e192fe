/*
 * Drives the home screen under Robolectric and checks what it shows and starts: the offline toast,
 * the four cards, the once-a-day install prompt, the drawer's menu actions, the two-press back
 * exit and the rating prompt. Each check reads what the activity did from Robolectric shadows,
 * namely the next started intent, the latest toast and the latest dialog. The prompts depend on
 * the "appInfo" shared preferences, so newDay() zeroes the stored week and rating day before a
 * start or back press that must see a prompt again. The helpers idle() and settle() advance the
 * main looper so that tasks posted by dialog clicks and the drawer's slide actually run.
 */
package com.alratia.learnfreelancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alratia.learnfreelancing.View.BecomeFreelancer;
import com.alratia.learnfreelancing.View.DemandSkills;
import com.alratia.learnfreelancing.View.DeveloperProfile;
import com.alratia.learnfreelancing.View.HomeActivity;
import com.alratia.learnfreelancing.View.LearnTopSkills;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Prefix of the store links the app starts; tests append a package name and compare the result
     * with the started intent's data string.
     */
    private static final String STORE = "market://details?id=";

    /**
     * setup() runs create, start, post-create, resume and visible, so the activity is on screen
     * and any start-up toast or dialog has already been shown when this returns.
     */
    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idle() {
        // Moves the main looper's clock on by 20 ms and runs the tasks due by then, such as the
        // handler a dialog button posts when clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the drawer's slide to its end, as the frames that draw it would. */
    private static void settle(DrawerLayout drawer) {
        // Sixty steps of 20 ms give 1.2 s of looper time, and each computeScroll() moves the
        // drawer's slide on; the tests rely on this being long enough for a close to finish so
        // that isDrawerOpen reads false.
        for (int frame = 0; frame < 60; frame++) {
            idle();
            drawer.computeScroll();
        }
    }

    /**
     * Pops the oldest started intent from the shadow's queue; it throws NullPointerException if
     * nothing was started, so callers use it only where a start is expected.
     */
    private static String nextStarted(HomeActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** Makes the day's prompts due again, as on the first start of a new day. */
    private static void newDay(Context context) {
        // commit() writes at once rather than in the background, so the very next start or back
        // press already reads the zeroed week and day.
        context.getSharedPreferences("appInfo", Context.MODE_PRIVATE).edit()
                .putInt("weekOfYear", 0).putInt("ratingDayOfYear", 0).commit();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * if the tree has none; it reaches the rating dialog's RatingBar and EditText, whose ids these
     * tests do not name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startShowsCardsOfflineToastMenuAndDailyInstallPrompt() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the activity finds no connection at start, which the toast
        // assertion below expects.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity activity = start();

        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.adView);

        ListView cards = activity.findViewById(R.id.list_cards);
        int[] titles = {R.string.howto, R.string.topskills, R.string.learnfreelancing, R.string.developer};
        int[] subtitles = {R.string.howtoDesc, R.string.topskillsDesc, R.string.programsDesc, R.string.developerDesc};
        int[] images = {R.drawable.freelancer, R.drawable.analysis, R.drawable.skills, R.drawable.developer};
        String[] colours = {"#735372", "#5DADE2", "#52BE80", "#F5B041"};
        // Each card view is built straight from the adapter at its position, so no layout pass is
        // needed; position i must match titles[i], subtitles[i], images[i] and colours[i], in that
        // order.
        for (int i = 0; i < 4; i++) {
            View card = cards.getAdapter().getView(i, null, cards);
            assertEquals(activity.getString(titles[i]), ((TextView) card.findViewById(R.id.text_title)).getText().toString());
            assertEquals(activity.getString(subtitles[i]), ((TextView) card.findViewById(R.id.text_subtitle)).getText().toString());
            // getCreatedFromResId gives the drawable resource that the card's image was loaded
            // from.
            assertEquals(images[i], shadowOf(((ImageView) card.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
            assertEquals(Color.parseColor(colours[i]), ((ColorDrawable) card.findViewById(R.id.cardViewId).getBackground()).getColor());
        }

        // Each test runs on a fresh application with no stored preferences, so the first start of
        // the day has shown the install prompt.
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download Our Latest App!", shadowOf(install).getMessage().toString());
        // The click's effect shows only after idle() runs the main looper; with no browser
        // registered, the store link is what gets started.
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(STORE + "example.tickcross.game", nextStarted(activity));
    }

    @Test
    public void installPromptShowsOnlyOnTheFirstStartOfADayAndCanBeLeftOrOpenedWithoutAStore() {
        HomeActivity activity = start();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt must offer a visible negative button for leaving it.
        assertTrue(first.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(first.isShowing());
        // Leaving the prompt starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A second start on the same day shows no new dialog, so the latest dialog is still the
        // first one.
        start();
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        // Once the stored day is zeroed, the next start shows a fresh prompt.
        newDay(RuntimeEnvironment.getApplication());
        activity = start();
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first != next);
        // This registers only an activity for https VIEW intents, and checkActivities(true) makes
        // a start fail when no activity can handle the intent; the expected https store page shows
        // that the prompt then opens the web page.
        ComponentName browser = new ComponentName("browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(activity.getApplication()).checkActivities(true);
        next.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=example.tickcross.game", nextStarted(activity));
    }

    @Test
    public void cardsOpenTheirScreens() {
        HomeActivity activity = start();
        ListView cards = activity.findViewById(R.id.list_cards);
        Class<?>[] screens = {BecomeFreelancer.class, DemandSkills.class, LearnTopSkills.class, DeveloperProfile.class};
        for (int i = 0; i < screens.length; i++) {
            // The card index serves as both position and id, and the cards must open the four
            // screens in that order.
            cards.performItemClick(cards.getChildAt(i), i, i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void drawerItemsDoTheirActionAndCloseTheDrawer() {
        HomeActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.home, R.id.moreapps, R.id.latest_app, R.id.status_saver_app, R.id.shareapp, R.id.rateapp};
        for (int item : items) {
            // Opening without animation makes the drawer open at once, while the item's close is
            // animated, which is why settle() follows.
            drawer.openDrawer(GravityCompat.START, false);
            idle();
            nav.getMenu().performIdentifierAction(item, 0);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Home and latest_app start no activity from the drawer; latest_app's dialog is
            // checked after the loop.
            if (item == R.id.home || item == R.id.latest_app) {
                assertNull(started);
            } else if (item == R.id.moreapps) {
                assertEquals("https://play.google.com/store/apps/dev?id=1234567890123456789", started.getDataString());
            } else if (item == R.id.status_saver_app) {
                assertEquals(STORE + "savestatuswhatsapp.example.app.com.myapplication", started.getDataString());
            } else if (item == R.id.shareapp) {
                // The share item wraps its send intent in a chooser, and the send intent itself
                // travels as the chooser's EXTRA_INTENT.
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                assertEquals("Learn Freelancing", share.getStringExtra(Intent.EXTRA_SUBJECT));
                assertEquals("https://play.google.com/store/apps/details?id=com.alratia.learnfreelancing",
                        share.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertEquals(STORE + "com.alratia.learnfreelancing", started.getDataString());
            }
        }

        // The item is chosen again with the drawer closed to reach its dialog, whose positive
        // button opens the store page for the package named below.
        nav.getMenu().performIdentifierAction(R.id.latest_app, 0);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Learn Freelancing!", shadowOf(latest).getMessage().toString());
        latest.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(STORE + "com.example.learnfreelancing", nextStarted(activity));
    }

    @Test
    public void statusSaverLaunchesTheInstalledApp() {
        // Registering a MAIN/LAUNCHER activity under the status saver's package lets the package
        // manager produce a launch intent for it, so the item starts that app instead of the store
        // page expected in the drawer test.
        ComponentName saver = new ComponentName("savestatuswhatsapp.example.app.com.myapplication", "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(saver);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(saver, launcher);
        HomeActivity activity = start();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.status_saver_app, 0);
        assertEquals(saver, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void backClosesTheDrawerThenNeedsASecondPressWithinTwoSeconds() throws InterruptedException {
        HomeActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // While the drawer is open, back only closes it and shows no toast.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getLatestToast());

        // The first back with the drawer closed only warns with the press-again toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Thread.sleep(2100); // the app reads the wall clock
        // More than two seconds have passed, so the earlier press no longer counts: this one warns
        // again, which makes two toasts, and the next press, within two seconds of it, finishes
        // the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Zeroes the stored day and presses back, then expects a new dialog that is showing and
     * differs from the install prompt; it returns that dialog, and each call makes the rating
     * prompt due again.
     */
    private Dialog dueRatingPrompt(HomeActivity activity) {
        Dialog install = ShadowDialog.getLatestDialog();
        newDay(activity);
        activity.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating != install && rating.isShowing());
        return rating;
    }

    @Test
    public void ratingPromptSendsHighRatingsToTheStoreAndAsksLowOnesForFeedback() {
        HomeActivity activity = start();
        Dialog rating = dueRatingPrompt(activity);
        // The negative button's id comes from the rating dialog library's own resources.
        TextView never = rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_negative);
        assertEquals("Never", never.getText().toString());
        // A rating of 4 opens the store page and closes the dialog at once, with no button press.
        find(rating.getWindow().getDecorView(), RatingBar.class).setRating(4);
        assertEquals(STORE + "com.alratia.learnfreelancing", nextStarted(activity));
        assertFalse(rating.isShowing());

        rating = dueRatingPrompt(activity);
        View content = rating.getWindow().getDecorView();
        // A rating of 2 starts nothing and shows a feedback field instead.
        find(content, RatingBar.class).setRating(2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        EditText feedback = find(content, EditText.class);
        assertTrue(feedback.isShown());
        feedback.setText("More examples");
        // Submitting the typed feedback closes the dialog.
        rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();
        assertFalse(rating.isShowing());
    }
}
