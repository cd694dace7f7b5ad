/*
 * Gives the custom view attribute arrays one place to be referenced by name. Each constant is the
 * same array object as its R.styleable entry, and the comment above each one maps read index to
 * attribute.
 */
package co.eltaria.recorder;

/**
 * The custom attribute arrays the components pass to obtainStyledAttributes. Each array lists its
 * attribute ids in ascending order (res/values/attrs.xml), so the indices the components read are
 * the positions of the attributes there.
 */
public final class Styleables {

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private Styleables() {
    }

    public static final class Attrs {

        private Attrs() {
        }

        /** 0: button colour. */
        public static final int[] RoundedButtonAttrs = R.styleable.RoundedButtonAttrs;

        /** 0: circle size, 1: progress, 2: show warning, 3: text colour. */
        public static final int[] CircleProgressPercent = R.styleable.CircleProgressPercent;

        /** 0: offset X, 1: start Y, 2: end size, 3: start size. */
        public static final int[] AvatarImageBehavior = R.styleable.AvatarImageBehavior;
    }
}
