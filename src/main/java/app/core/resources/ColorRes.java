package app.core.resources;

import com.dub.app.csuglobal.R;

/** The app's colour resources. */
public final class ColorRes {

    private ColorRes() {}

    public static final int red = R.color.red;
    public static final int gray = R.color.gray;
    public static final int light_gray = R.color.light_gray;
}
