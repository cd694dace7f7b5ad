// Replacement: rate-us dialog (tap rateus library), unserved; stars, a feedback box for low ratings, and a stored "may show" flag.
package tap.lib.rateus.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import tap.lib.rateus.listener.RateUsListener;

public class RateUsDialog extends DialogFragment {

    private static final String PREFS = "rate_us";
    private static final String KEY_ENABLED = "enabled";
    private static final int GOOD_RATING = 4;

    private RateUsListener listener;
    private String packageName;
    private RatingBar stars;
    private EditText feedback;

    /** Sets the listener; returns this dialog. */
    public RateUsDialog setListener(RateUsListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the dialog for the app with this package name. */
    public void show(Context context, FragmentManager manager, String packageName) {
        this.packageName = packageName;
        show(manager, "rate_us");
    }

    /** Stores whether the dialog may be shown again. */
    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /** Whether the dialog may be shown. */
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1f);
        feedback = new EditText(context);
        feedback.setHint("What can we do better?");
        feedback.setVisibility(View.GONE);
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating < 1) return;
            feedback.setVisibility(rating < GOOD_RATING ? View.VISIBLE : View.GONE);
            if (listener != null) listener.onStarPicked((int) rating - 1);
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, 0);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(stars, wrap);
        content.addView(feedback, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("How do you like it?")
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> submit())
                .setNegativeButton("Later", (d, which) -> later())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        later();
    }

    private void later() {
        if (listener != null) listener.onLater();
    }

    private void submit() {
        float rating = stars.getRating();
        if (rating < 1) {
            later();
        } else if (rating >= GOOD_RATING) {
            openStore();
            if (listener != null) listener.onRated();
        } else if (listener != null) {
            listener.onFeedback(feedback.getText().toString());
        }
    }

    private void openStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
