// Working replacement for the rating dialog library (rating.dialog.widget), which no reachable
// registry serves; written from its one caller, HomeActivity.showRatingPrompt.
// A star rating at or above the threshold opens the store URL; one below it asks for feedback and
// hands the text to the FormListener. The negative button stops it from ever showing again.
package rating.dialog.widget;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class RateDialog {

    private static final String PREFS = "RateDialog";
    private static final String KEY_NEVER = "never";
    private static final String KEY_SESSIONS = "sessions";

    private final Builder builder;
    private final AlertDialog dialog;

    private RateDialog(final Builder builder) {
        this.builder = builder;
        final Context context = builder.context;
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        final EditText feedback = new EditText(context);
        feedback.setHint("Tell us what we can do better");
        feedback.setVisibility(View.GONE);
        final Button submit = new Button(context);
        submit.setText("Submit");
        submit.setVisibility(View.GONE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(feedback);
        content.addView(submit);

        dialog = new AlertDialog.Builder(context)
                .setTitle("How would you rate this app?")
                .setView(content)
                .setNegativeButton(builder.negativeButtonText, (d, which) ->
                        prefs().edit().putBoolean(KEY_NEVER, true).apply())
                .create();

        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= builder.threshold) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playStoreUrl)));
                } catch (ActivityNotFoundException noStore) {
                    // nothing on the device opens the store URL; the dialog still closes
                }
                dialog.dismiss();
            } else {
                feedback.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
            }
        });
        submit.setOnClickListener(v -> {
            builder.formListener.onFormSubmitted(feedback.getText().toString());
            dialog.dismiss();
        });
    }

    private SharedPreferences prefs() {
        return builder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Opens the dialog on every `session`-th call, unless its negative button was pressed. */
    public void show() {
        SharedPreferences prefs = prefs();
        if (prefs.getBoolean(KEY_NEVER, false)) {
            return;
        }
        int sessions = prefs.getInt(KEY_SESSIONS, 0) + 1;
        if (sessions < builder.session) {
            prefs.edit().putInt(KEY_SESSIONS, sessions).apply();
            return;
        }
        prefs.edit().putInt(KEY_SESSIONS, 0).apply();
        dialog.show();
    }

    public static class Builder {

        public interface FormListener {
            void onFormSubmitted(String feedback);
        }

        private final Context context;
        private float threshold;
        private String negativeButtonText;
        private String playStoreUrl;
        private int session = 1;
        private FormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setThreshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setPlayStoreUrl(String playStoreUrl) {
            this.playStoreUrl = playStoreUrl;
            return this;
        }

        public Builder setSession(int session) {
            this.session = session;
            return this;
        }

        public Builder setFormListener(FormListener formListener) {
            this.formListener = formListener;
            return this;
        }

        public RateDialog build() {
            return new RateDialog(this);
        }
    }
}
