package co.eltaria.recorder.components;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import co.eltaria.recorder.R;
import co.eltaria.recorder.Styleables;
import co.eltaria.recorder.utils.LocaleUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;

/**
 * AvatarImageBehavior is a helper class for CoordinatorLayout.
 * This is controlling behaviour (animation basically) of CircleImageView payed only by following the ToolBar.
 */
public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircleImageView> {
    /**
     * The avatar follows the Toolbar. Its size, X and Y are driven by how far the toolbar has
     * moved between Y 0 and its initial Y. The avatar is only made visible once all layout values
     * are known.
     */
    private final int screenWidth;
    private final int stepSize;
    private int startSize; // Avatar width when the dependency is at the top
    private int endSize; // Avatar width when the dependency is at its initial position
    private float startY; // Avatar Y when the dependency is at the top
    private float offsetX;
    private float contentHeight;
    private float initialY; // Initial Y of the dependency
    private float collapsedY; // Avatar Y when the dependency is at its initial position
    private float scrollRange; // The length of scroll
    private float lastY;
    private boolean pending;
    private boolean firstRun = true;
    private int range; // Avatar size change from start to end
    private float xDelta;
    private float yDelta;
    private float centerX;

    private Handler handler = new Handler();

    /**
     * Constructor from layout, do not call this by yourself.
     */
    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.Attrs.AvatarImageBehavior);
            // The indices are positions in Styleables.Attrs.AvatarImageBehavior, so reordering
            // that array changes which dimension lands in which field. Absent attributes read as
            // 0.
            startSize = (int) a.getDimension(3, 0);
            endSize = (int) a.getDimension(2, 0);
            startY = a.getDimension(1, 0);
            offsetX = a.getDimension(0, 0);

            a.recycle();
        }

        Resources resources = context.getResources();
        screenWidth = resources.getDisplayMetrics().widthPixels;
        // This runs after the attributes are read. Without attrs both sizes stay 0 and the avatar
        // size never changes.
        range = endSize - startSize;
        stepSize = (int) resources.getDimension(R.dimen.behavior_step);
        contentHeight = (int) resources.getDimension(R.dimen.content_height);

        // In RTL the offset counts from the right edge. For example, a 1080 px screen with offset
        // 48 gives 1032.
        if (isRtl()) {
            offsetX = screenWidth - offsetX;
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return isToolbarDependency(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return handleDependentChange(parent, child, dependency);
    }

    public boolean isToolbarDependency(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    public boolean handleDependentChange(CoordinatorLayout parent, CircleImageView child, View dependency) {
        initializeValues(child, dependency);
        updateAvatar(child, dependency);
        return true;
    }

    private void updateAvatar(CircleImageView child, View dependency) {
        // Nothing happens while values are pending. Moves smaller than stepSize since the last
        // applied Y are ignored.
        if (!pending && !(Math.abs(dependency.getY() - lastY) < stepSize)) {
            lastY = dependency.getY();
            
            // Example: scrollRange 300 and toolbar Y 150 give percent 0.5. With sizes 40 and 100
            // (range 60), newSize is 70. Percent is not clamped.
            float percent = (dependency.getY() - getCollapsedY()) / scrollRange; // This is percent for size change (linearly changing value from 0 to 1 depending on current offset)
            int newSize = (int) (startSize + (range * percent)); // This is new width/height for the avatar

            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            lp.width = newSize;
            lp.height = newSize;
            child.setLayoutParams(lp);

            double animationCurveDegree = 2d; // This is a value of the quadratic progression. (X position change is not linear but uses a curve to animate.)
            double xCurvedDelta = 0.8; // Up to this fraction the X position follows the curve; above it the avatar is centered.
            // Below the threshold X eases in quadratically. At percent 0.4, (0.4 / 0.8)^2 = 0.25,
            // so a quarter of the distance to center is covered.
            if (percent > xCurvedDelta) {
                child.setX(getCenterX(child, dependency));
            } else {
                float startX = getStartX(child);
                child.setX((int) (startX + computeTargetX(child, dependency, startX) * Math.pow(percent / xCurvedDelta, animationCurveDegree)));
            }

            // Y moves linearly, unlike X.
            child.setY(startY + (yDelta * percent));

            Timber.d("BEHAVIOR/ %s %s %s %s %s", dependency.getY(), percent, scrollRange, initialY, newSize);
        }
    }

    private float computeTargetX(CircleImageView child, View dependency, float startX) {
        return getCenterX(child, dependency) - startX;
    }

    private float getStartX(CircleImageView child) {
        // In RTL offsetX is a right edge, so the avatar width is subtracted to get its left X.
        return isRtl() ? offsetX - child.getWidth() : offsetX;
    }

    private float getCenterX(CircleImageView child, View dependency) {
        // Integer division, so an odd difference rounds down by half a pixel.
        return (dependency.getWidth() - child.getWidth()) / 2;
    }

    /**
     * This initializes float fields once and uses them for layout.
     */
    private void initializeValues(CircleImageView child, View dependency) {
        // Only the first call and calls made while still pending do any work.
        if (!firstRun && !pending) {
            return;
        }
        firstRun = false;

        // Zero means "not yet known". A toolbar that really sits at Y 0 is therefore re-read on
        // every retry.
        if (initialY == 0) {
            initialY = dependency.getY();
        }
        if (collapsedY == 0) {
            collapsedY = dependency.getY() - contentHeight;
        }
        if (centerX == 0) {
            centerX = (dependency.getWidth() - child.getWidth()) / 2;
        }

        if (xDelta <= 0 && centerX > 0 && offsetX > 0) {
            xDelta = (centerX - offsetX);
        }
        if (yDelta <= 0 && collapsedY > 0) {
            yDelta = (collapsedY - startY);
        }
        if (scrollRange <= 0 && initialY > 0) {
            scrollRange = (initialY - getCollapsedY());
        }

        // Any of these at zero keeps the behavior pending. startY comes only from attributes, so
        // layout can finish only if it is non-zero.
        pending = (collapsedY == 0 || startY == 0 || initialY == 0 || scrollRange == 0 || centerX == 0 || xDelta == 0 || yDelta <= 0);

        if (pending) {
            // Retry until all values are known
            this.handler.postDelayed(() -> initializeValues(child, dependency), 64);
        } else {
            // Resetting lastY keeps the step check from swallowing the first real update before
            // the avatar is shown.
            lastY = 0;
            updateAvatar(child, dependency);
            child.setVisibility(View.VISIBLE);
        }
    }

    private float getCollapsedY() {
        return 0f;
    }

    private boolean isRtl() {
        // Layout direction exists only from API 17, so older versions are always treated as LTR.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && LocaleUtils.isRtl();
    }
}
