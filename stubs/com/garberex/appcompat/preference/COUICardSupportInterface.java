// Stand-in for the COUI UI library's card-style preference marker.
package com.garberex.appcompat.preference;

public interface COUICardSupportInterface {
    boolean isSupportCardUse();
}
