package taldelia.panel;

/**
 * The panel of all packages, opened from the recommended panel's "more" link; it buys like the
 * recommended panel and reports its own tracking event.
 */
public class MorePackagePanel extends RecommendedPayPanel {

    public static final int MORE_PANEL_FLAG = 1;
}
