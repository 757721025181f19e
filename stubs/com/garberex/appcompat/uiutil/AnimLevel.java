// Stand-in for the COUI UI library's animation level of the device.
package com.garberex.appcompat.uiutil;

public enum AnimLevel {
    LEVEL_LOW, LEVEL_MIDDLE, LEVEL_HIGH
}
