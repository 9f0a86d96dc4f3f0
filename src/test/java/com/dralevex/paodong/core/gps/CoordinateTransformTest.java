/*
 * Checks CoordinateTransform.transform together with CoordinateUtils.isInChina. A point that
 * isInChina accepts comes back shifted, and one it rejects comes back unchanged.
 */
package com.dralevex.paodong.core.gps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevex.paodong.core.map.utils.CoordinateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoordinateTransformTest {

    @Test
    public void wgs84InsideChinaIsShiftedToGcj02() {
        // Beijing, Tiananmen: the GCJ-02 offset there is about +0.0014 lat, +0.0062 lng
        assertTrue(CoordinateUtils.isInChina(39.9087, 116.3975));
        double[] gcj = CoordinateTransform.transform(39.9087, 116.3975);
        // The expected values allow 0.0003 degrees either way.
        assertEquals(39.9101, gcj[0], 0.0003);
        assertEquals(116.4037, gcj[1], 0.0003);
    }

    @Test
    public void pointsOutsideChinaAreLeftAsTheyAre() {
        assertFalse(CoordinateUtils.isInChina(48.8566, 2.3522));
        // A delta of 0 demands the exact input coordinates back.
        assertArrayEquals(new double[]{48.8566, 2.3522}, CoordinateTransform.transform(48.8566, 2.3522), 0);
    }
}
