/*
 * Immutable pair of start and end alpha values plus an inversion flag; ColorRamps fills the alphas
 * with values from 0 to 255.
 */
package app.layout;

public final class AlphaPair {

    public final int startAlpha;
    public final int endAlpha;
    public final boolean inverted;

    public AlphaPair(int startAlpha, int endAlpha, boolean inverted) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.inverted = inverted;
    }
}
