package app.core.resources;

import com.dub.app.csuglobal.R;

/** The app's styleable attribute sets. */
public final class Styleables {

    private Styleables() {}

    public static final int[] DisplayRatioFittedFrameLayout = R.styleable.DisplayRatioFittedFrameLayout;
    public static final int DisplayRatioFittedFrameLayout_displayRatio = R.styleable.DisplayRatioFittedFrameLayout_displayRatio;
}
