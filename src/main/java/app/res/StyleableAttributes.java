package app.res;

public final class StyleableAttributes {
    // PercentWidthRecyclerView-specific attributes
    public static final int[] PercentWidthRecyclerView = new int[] { 2130773628 };
    /**
     * This index reads the only attribute in the one-element array above.
     */
    public static final int PercentWidthRecyclerView_recyclerWidthPercent = 0;

    // SubsamplingScaleImageView-specific attributes
    public static final int[] SubsamplingScaleImageView = new int[] {
        2130772061,
        2130773547,
        2130773612,
        2130773712,
        2130773919,
        2130774026
    };
    /**
     * Each index is a position in the array above, so _src = 3 picks 2130773712. Keep the array
     * and the indexes in step, and the IDs ascending.
     */
    public static final int SubsamplingScaleImageView_assetName = 0;
    public static final int SubsamplingScaleImageView_panEnabled = 1;
    public static final int SubsamplingScaleImageView_quickScaleEnabled = 2;
    public static final int SubsamplingScaleImageView_src = 3;
    public static final int SubsamplingScaleImageView_tileBackgroundColor = 4;
    public static final int SubsamplingScaleImageView_zoomEnabled = 5;
}
