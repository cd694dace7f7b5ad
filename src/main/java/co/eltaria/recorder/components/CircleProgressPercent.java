/*
 * Compound view that shows a usage percentage on a circular progress bar, with a title, a warning
 * area and an upgrade button inflated from one layout. The stored progress comes from
 * setCurrentProgress or the XML attribute, but it reaches the bar only when updateProgress runs.
 * The bar then reports back through onProgressChanged, which redraws the percent text, recolors
 * the bar and reveals the warning above 50. A stored value of -2 switches the view to a premium
 * state instead, and taps are forwarded to an optional ProgressListener.
 */
package co.eltaria.recorder.components;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.eltaria.recorder.R;
import co.eltaria.recorder.Styleables;

import com.jackandphantom.circularprogressbar.CircleProgressbar;

public class CircleProgressPercent extends RelativeLayout implements CircleProgressbar.OnProgressbarChangeListener {
    /**
     * When false, going above 50 percent only turns the bar red; the warning area is left as it
     * is.
     */
    private boolean showWarning = true;

    private CircleProgressbar progressBar;
    private int progress = 0;
    private TextView titleView;
    private TextView progressText;
    private RoundedButton upgradeButton;
    private RelativeLayout warningLayout;
    private ImageView premiumIcon;
    private ProgressListener listener;
    /**
     * Last whole percent drawn. It lets onProgressChanged skip callbacks that round to the same
     * value.
     */
    private int lastPercent = 0;
    private int redColor;
    private int accentColor;
    private int darkTextColor;
    /**
     * Color currently on the bar's foreground. It is compared so setForegroundProgressColor runs
     * only on a real change; showPremiumState sets it to the dark text color.
     */
    private int activeColor;

    public CircleProgressPercent(Context context) {
        super(context);
        initViews(null);
    }

    public CircleProgressPercent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public CircleProgressPercent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(@Nullable AttributeSet attrs) {
        inflate(getContext(), R.layout.view_circle_progress_percent, this);
        titleView = (TextView) findViewById(R.id.title);
        progressText = (TextView) findViewById(R.id.text_progress);
        progressBar = (CircleProgressbar) findViewById(R.id.circle_progress);
        warningLayout = (RelativeLayout) findViewById(R.id.root_warning);
        premiumIcon = (ImageView) findViewById(R.id.premium);
        upgradeButton = (RoundedButton) findViewById(R.id.btn_upgrade);

        // Shows 0% until the bar reports its first progress change.
        progressText.setText(0 + "%");

        redColor = ContextCompat.getColor(getContext(), R.color.red);
        accentColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        darkTextColor = ContextCompat.getColor(getContext(), R.color.colorTextDark);

        setupLayoutTransition(this);
        setupLayoutTransition(warningLayout);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.Attrs.CircleProgressPercent);
            try {
                showWarning = typedArray.getBoolean(2, true);
                int size = typedArray.getDimensionPixelSize(0, 80);
                int textColor = typedArray.getColor(3, 0);
                // Only stores the value; the bar itself is not updated until updateProgress is
                // called.
                setCurrentProgress(typedArray.getInt(1, 0));
                setCircleSize(size);
                titleView.setTextColor(textColor);
                progressText.setTextColor(textColor);
            } finally {
                typedArray.recycle();
            }
        }

        progressBar.setOnProgressbarChangeListener(this);

        // Checked after the attributes are read, so an XML progress of -2 starts the view in the
        // premium state.
        if (isPremium()) {
            showPremiumState();
        }

        upgradeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpgradeClick();
            }
        });

        // One listener is shared by the bar and its percent text, so a tap on either one reports
        // onProgressClick.
        View.OnClickListener listener = (v) -> {
            if (this.listener != null) {
                this.listener.onProgressClick();
            }
        };

        progressBar.setOnClickListener(listener);
        progressText.setOnClickListener(listener);
    }

    private void setupLayoutTransition(ViewGroup container) {
        // Reuses a transition already set on the container, if any. Views animate in when
        // appearing but vanish without animation.
        LayoutTransition layoutTransition = container.getLayoutTransition();
        if (layoutTransition == null) {
            layoutTransition = new LayoutTransition();
        }

        layoutTransition.enableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.setDuration(300);

        container.setLayoutTransition(layoutTransition);
    }

    /**
     * Pushes the stored progress to the bar, animated or at once. The bar's change callback then
     * updates the text and colors.
     */
    public void updateProgress(boolean animate) {
        if (isPremium()) {
            showPremiumState();
        } else if (animate) {
            progressBar.setProgressWithAnimation(progress);
        } else {
            progressBar.setProgress(progress);
        }
    }

    public void setCurrentProgress(int progress) {
        // Caps the stored value at 92, so 120 becomes 92. Lower values, including -2 for premium,
        // pass through unchanged.
        this.progress = Math.min(progress, 92);
    }

    private void showPremiumState() {
        activeColor = darkTextColor;
        titleView.setText(getContext().getString(R.string.premium));
        titleView.setTextColor(darkTextColor);

        progressText.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        premiumIcon.setVisibility(VISIBLE);

        // GONE also frees the space the warning area took in the layout.
        warningLayout.setVisibility(GONE);
    }

    private void setCircleSize(int circleSize) {
        RelativeLayout.LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.width = circleSize;
        lp.height = circleSize;
        progressBar.setLayoutParams(lp);
        int progressiveWidth = getResources().getInteger(R.integer.total_usage_view_progress_width_ratio);
        // The stroke width is the converted size divided by the ratio resource. For example, at
        // 160 dpi a size of 80 stays 80, and a ratio of 10 gives a stroke of 8.
        progressBar.setForegroundProgressWidth(dpToPx(circleSize, getContext()) / progressiveWidth);
    }

    public void setCircleProgressPercentListener(ProgressListener listener) {
        this.listener = listener;
    }

    public static int dpToPx(float dp, Context context) {
        // Divides the value by the density scale densityDpi/160, and the cast truncates: at 480
        // dpi, 90 becomes 30.
        return (int) (dp / (context.getResources().getDisplayMetrics().densityDpi  / 160f));
    }

    @Override
    public void onProgressChanged(CircleProgressbar circleProgressbar, float progressValue,
            boolean fromUser) {
        // The premium state hides the bar, so its progress callbacks change nothing.
        if (isPremium()) {
            return;
        }

        // Truncates, so 50.9 counts as 50 and the bar stays the accent color.
        int percent = (int) progressValue;

        if (percent == lastPercent) {
            return;
        }

        progressText.setText(percent + "%");
        lastPercent = percent;

        // Only values strictly above 50 turn the bar red: 51 is red, 50 stays accent. Once shown,
        // the warning is never hidden here, even if the percent falls again.
        if (lastPercent > 50) {
            if (activeColor != redColor) {
                activeColor = redColor;
                progressBar.setForegroundProgressColor(redColor);
            }

            if (showWarning && warningLayout.getVisibility() != VISIBLE) {
                warningLayout.setVisibility(VISIBLE);
            }
        } else if (activeColor != accentColor) {
            activeColor = accentColor;
            progressBar.setForegroundProgressColor(accentColor);
        }
    }

    /**
     * The tracking callbacks are required by the listener interface but unused here.
     */
    @Override
    public void onStartTracking(CircleProgressbar circleProgressbar) {

    }

    // A progress of -2 marks the premium state
    private boolean isPremium() {
        return progress == -2;
    }

    @Override
    public void onStopTracking(CircleProgressbar circleProgressbar) {
    }

    /**
     * Receives the two taps the view forwards: the upgrade button, and the bar or its percent
     * text.
     */
    public interface ProgressListener {
        void onUpgradeClick();
        void onProgressClick();
    }
}
