/*
 * Shows a rate-us dialog from a FragmentActivity under throttling rules and mails user feedback.
 * The counter-based show methods first require canShow (valid activity, enabled flag, a day since
 * the last show), then bump a counter saved in ShownPreferences and show only on every second or
 * fifth call, while showNow checks the activity alone. showDialog resets the rating and builds a
 * fresh dialog whose listener records the picked star, disables later dialogs once the user rates
 * or sends feedback, and opens a mail chooser whose body adds the rating and device details.
 */
package co.eltaria.recorder.data.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import co.eltaria.recorder.data.preferences.ShownPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import tap.lib.rateus.dialog.RateUsDialog;
import tap.lib.rateus.listener.RateUsListener;

/**
 * Helper class for showing the rate-us dialog and sending feedback.
 */
@Singleton
public class RateUsHelper {

    // support email addresses
    private static final String[] supportEmails = {
            "feedback@support.example",
            "app-support@support.example"
    };

    /**
     * Replaced by a new dialog on every show; only the latest one is kept.
     */
    private RateUsDialog rateDialog;

    // user mark;
    private volatile int rating = -1;

    private final Context context;
    private final ShownPreferences rateUsStorage;

    @Inject
    public RateUsHelper(Context context, ShownPreferences rateUsStorage) {
        this.context = context;
        this.rateUsStorage = rateUsStorage;
    }

    /**
     * The parameter shadows the context field, so the listener uses the Activity to start the mail
     * chooser and RateUsHelper.this.context to write the enabled flag.
     */
    private RateUsDialog createDialog(final Activity context) {
        return new RateUsDialog().setListener(new RateUsListener() {

            @Override
            public void onFeedback(String feedback) {
                // send feedback instead of rating and mark that the dialog not showing from now
                sendFeedbackEmail(context, feedback);
                RateUsDialog.setEnabled(RateUsHelper.this.context, false);
            }

            @Override
            public void onRated() {
                RateUsDialog.setEnabled(RateUsHelper.this.context, false);
            }

            // The dialog stays enabled, so it can return once the counters and the one-day limit
            // allow.
            @Override
            public void onLater() {
            }

            @Override
            public void onStarPicked(int star) {
                // Stays -1 when feedback is sent without a picked star, since showDialog resets it
                // before each show.
                rating = star + 1; // NB: the dialog gives us rating from zero, if 5 star was choice, the rating will be 4, so normalize it
            }
        });
    }

    /**
     * If the dialog can be shown, shows it on every second call
     */
    public boolean showEverySecond(Activity activity) {
        if (!canShow(activity)) return false;

        // Incremented and saved before deciding, and only after canShow passed: of passing calls 1
        // to 4, the dialog shows on 2 and 4.
        int newShownCount = rateUsStorage.getShownFromPaused() +1;
        rateUsStorage.setShownFromPaused(newShownCount);

        return showDialog(activity, newShownCount%2 == 0);
    }

    /**
     * If the dialog can be shown, shows it on every fifth call
     */
    public boolean showEveryFifth(Activity activity) {
        if (!canShow(activity)) return false;

        // Same scheme on a separate counter: of passing calls 1 to 10, only the 5th and 10th show.
        int newShownCount = rateUsStorage.getShownFromStartup() +1;
        rateUsStorage.setShownFromStartup(newShownCount);

        return showDialog(activity, newShownCount%5 == 0);
    }

    /**
     * ignoring some limits of shows and will be shown now
     */
    public boolean showNow(Activity activity) {
        // Skips the enabled flag and the one-day limit, yet still stores the shown time, which
        // blocks the counter-based methods for a day.
        if (isInvalidActivity(activity)) return false;

        return showDialog(activity, true);
    }


    /**
     * Return false when the dialog should not be shown:
     * <br>- when activity is not FragmentActivity
     * <br>- when the rate-us dialog is disabled
     * <br>- when the dialog was shown less than 1 day ago
     */
    public boolean canShow(Activity activity) {
        return !isInvalidActivity(activity) &&
               RateUsDialog.isEnabled(context) &&
               isOneDayPassed(rateUsStorage.getShownLastTime());
    }

    private boolean isInvalidActivity(Activity activity) {
        // Guards the FragmentActivity cast in showDialog, which needs the support fragment
        // manager.
        return  activity == null || !(activity instanceof FragmentActivity);
    }

    private boolean showDialog(Activity activity, boolean showNow) {
        if (showNow) {
            // Reset so a star from an earlier dialog does not reach this dialog's feedback body.
            rating = -1;
            rateDialog = createDialog(activity);
            rateDialog.show(context,  ((FragmentActivity)activity).getSupportFragmentManager(), activity.getPackageName());
            // Saved after showing, so the one-day window in canShow starts now.
            rateUsStorage.setShownLastTime(System.currentTimeMillis());
        }
        return showNow;
    }

    private boolean isOneDayPassed(long lastShownTime) {
        // 86400000 ms is 24 x 60 x 60 x 1000; a dialog shown 23 hours ago gives 82800000 and
        // fails.
        return (System.currentTimeMillis() - lastShownTime) >= 86400000L; // one day
    }

    private void sendFeedbackEmail(Activity activity, String feedback) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("message/rfc822");
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, supportEmails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getAppName(activity) + " Feedback");
        // Null feedback becomes empty, so the body starts with a blank line and the rating rather
        // than the text null.
        emailIntent.putExtra(Intent.EXTRA_TEXT, buildFeedbackBody(feedback == null ? "" : feedback));

        try {
            // With no app for the intent, startActivity throws ActivityNotFoundException and a
            // short toast is shown instead.
            activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private String buildFeedbackBody(String feedback) {
        String messageBody = "";
        try {
            messageBody = "";
            messageBody += feedback;
            messageBody += "\n\n" + describeRating();
            messageBody += "\n" + describeAndroidVersion();
            messageBody += "\n" + describeDevice();
            messageBody += "\nApplication version: 1.0.2";
            messageBody += "\nAB version: 7";
        } catch (Exception e) {
            // If any extra line fails, only the raw feedback is sent.
            messageBody = feedback;
        }
        return messageBody;
    }

    private String describeRating() {
        try {
            return "Rated: " + rating;
        } catch (Exception e) {
            return "";
        }
    }

    private String describeAndroidVersion() {
        try {
            String androidVersion = Build.VERSION.RELEASE;
            int sdkVersion = Build.VERSION.SDK_INT;
            return "Android SDK: " + sdkVersion + " (" + androidVersion + ")";
        } catch (Exception e) {
            return "";
        }
    }

    private String describeDevice() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String device;
            // Avoids repeating the maker: manufacturer abc with model abc 5 gives Abc 5, with
            // model X1 gives Abc X1; a null field throws inside the try and yields an empty
            // string.
            if (model.startsWith(manufacturer)) {
                device = capitalize(model);
            } else {
                device = capitalize(manufacturer) + " " + model;
            }
            return "Device: " + device;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only the first character changes: abc becomes Abc, and an uppercase start is returned as is.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    private String getAppName(Context ctx) {
        try {
            ApplicationInfo appInfo = ctx.getApplicationInfo();
            int labelRes = appInfo.labelRes;
            // labelRes 0 means a plain string label; if that is null too, the catch returns empty
            // and the subject is just Feedback.
            return labelRes == 0 ? appInfo.nonLocalizedLabel.toString() : ctx.getString(labelRes);
        } catch (Exception e) {
            return "";
        }
    }
}
