/*
 * Stand-in for the app's fork of achartengine (org.achartengine, not served by any registry): see README.
 * The point shapes a series can draw at its values.
 */
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE_POINT
}
