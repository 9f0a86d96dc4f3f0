/*
 * Converts coordinates between map datums with closed-form formulas. gcj02_To_Bd09 applies a polar
 * perturbation plus fixed offsets. transform adds latitude and longitude offsets computed from two
 * trigonometric series and leaves points outside a bounding box unchanged. Every method is static
 * and keeps no state.
 */
package com.dralevex.paodong.core.gps;

public class CoordinateTransform
{

    /**
     * Works in polar form with longitude as x and latitude as y: the radius and the angle each get
     * a small sine or cosine term, then 0.0065 is added to longitude and 0.006 to latitude.
     * LatLng2 truncates the result to six decimals.
     */
    public static LatLng2 gcj02_To_Bd09(double latitude, double longitude)
    {

        double x = longitude, y = latitude;

        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double lng = z * Math.cos(theta) + 0.0065;
        double lat = z * Math.sin(theta) + 0.006;
        return new LatLng2(lat, lng);
    }

    /**
     * Returns [lat, lon]. The series are evaluated relative to (105, 35) and converted into degree
     * offsets with a and ee: the latitude offset goes through a curvature term built from magic,
     * and the longitude offset is also divided by cos(latitude).
     */
    public static double[] transform(double wgLat, double wgLon)
    {
        double[] latlng = new double[2];

        // Points outside the box pass through unchanged; for example, (40.0, 10.0) fails the
        // longitude test and is returned as it is.
        if (isOutOfChina(wgLat, wgLon))
        {
            latlng[0] = wgLat;
            latlng[1] = wgLon;
            return latlng;
        }
        double a = 6378245.0;
        double pi = Math.PI;
        double ee = 0.00669342162296594323;
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLng(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        wgLat = wgLat + dLat;
        wgLon = wgLon + dLon;

        latlng[0] = wgLat;
        latlng[1] = wgLon;
        return latlng;
    }

    /**
     * Rectangle test only; a value exactly on a bound counts as inside.
     */
    private static boolean isOutOfChina(double lat, double log)
    {
        if (log < 72.004 || log > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;

        return false;
    }

    /**
     * A polynomial plus three sine pairs, each pair scaled by 2/3. At x = 0, y = 0 (the point 105,
     * 35) every sine and the square root are zero, so the result is -100.
     */
    private static double transformLat(double x, double y)
    {
        double pi = Math.PI;
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Same shape as transformLat with its own coefficients; at x = 0, y = 0 it gives 300.
     */
    private static double transformLng(double x, double y)
    {
        double pi = Math.PI;
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1
                * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Immutable coordinate pair whose values are cut to six decimals when built.
     */
    public static final class LatLng2
    {
        /**
         * 纬度 （-90.到90.）
         **/
        public final double latitude;

        /**
         * 描述
         **/

        private final String simpleName = LatLng2.class.getSimpleName();

        /**
         * 经度 （-180.到180.）
         **/
        public final double longitude;

        /**
         * 两个参数的构造函数，分别表示纬经度
         */
        public LatLng2(double latitude, double longitude)
        {
            // The int cast truncates toward zero at six decimals: 39.9087654 becomes 39.908765 and
            // -1.2345678 becomes -1.234567. Values within ±180 stay inside int range after scaling
            // by 1E6.
            latitude = ((int) (latitude * 1E6)) / 1E6;
            longitude = ((int) (longitude * 1E6)) / 1E6;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /**
         * Produces text such as "latitude: 39.908765, longitude: 116.397128".
         */
        @Override
        public String toString()
        {
            // 描述 latitude: 纬度 | longitude: 经度
            String description = new String("latitude: ") + latitude + ", longitude: ";
            return description + longitude;
        }

    }
}
