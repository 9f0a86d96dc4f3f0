/*
 * Tests whether a latitude/longitude lies inside a region in two ways. IsInsideChina runs a
 * ray-crossing test on a polygon that is decoded once from the map/china asset and cached in a
 * static array. isInChina checks the point against two fixed rectangle lists instead. decimal
 * supplies the rounding that TrackCodec applies to every value it encodes and decodes.
 */
package com.dralevex.paodong.core.map.utils;

import com.dralevex.paodong.application.PaodongApplication;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class CoordinateUtils {
    /**
     * Rectangles given by two opposite corners (lat, lng, lat, lng); isInChina needs the point to
     * fall inside one of them.
     */
    private static List<Bounds> outerBounds = Arrays.asList(
            new Bounds(49.2204, 79.4462, 42.8899, 96.330),
            new Bounds(54.1415, 109.6872, 39.3742, 135.0002),
            new Bounds(42.8899, 73.1246, 29.5297, 124.143255),
            new Bounds(29.5297, 82.9684, 26.7186, 97.0352),
            new Bounds(29.5297, 97.0253, 20.414096, 124.367395),
            new Bounds(20.414096, 107.975793, 17.871542, 111.744104)
    );

    /**
     * Exclusion rectangles: a point inside any of these makes isInChina return false.
     */
    private static List<Bounds> innerBounds = Arrays.asList(
            new Bounds(25.398623, 119.921265, 21.785006, 122.497559),
            new Bounds(22.284, 101.8652, 20.0988, 106.665),
            new Bounds(21.5422, 106.4525, 20.4878, 108.051),
            new Bounds(55.8175, 109.0323, 50.3257, 119.127),
            new Bounds(55.8175, 127.4568, 49.5574, 137.0227),
            new Bounds(44.8922, 131.2662, 42.5692, 137.0227)
    );
    /**
     * Filled by the first successful getChinaline call; it stays null while the asset read fails,
     * so later calls retry.
     */
    private static LocationPoint[] chinaLine;

    public static LocationPoint[] getChinaline(){
        if(chinaLine!=null){
            return chinaLine;
        }
        byte[] bytes = getFromAssets("map/china");
        if (bytes != null) {
            chinaLine = new LocationPoint[13029];
            TrackCodec codec = new TrackCodec(bytes);
            // Records are stored as deltas from the previous one, so decoding starts at the
            // header's base record and chains each result forward.
            TrackRecord lastRecord = codec.baseRecord;
            int i = 0;
            while (codec.cursor < codec.bytes.length) {
                TrackRecord record = codec.decode(lastRecord);
                chinaLine[i] = new LocationPoint(record.latitude, record.longitude);
                lastRecord = record;
                i++;
            }
        }
        return chinaLine;
    }

    public static boolean IsInsideChina(double lat, double lon) {
        LocationPoint[] line = getChinaline();
        return isInsidePolygon(line, lat, lon);
    }

    /**
     * Casts a ray from the point toward increasing latitude and flips isInside at each edge it
     * crosses; an odd count means inside. Edges join consecutive entries only, with none from the
     * last entry back to the first.
     */
    static boolean isInsidePolygon(LocationPoint[] polyLatLng, double lat, double lon) {
        boolean isInside = false;
        LocationPoint point, first, second;
        first = polyLatLng[0];
        for (int polyIdx = 1; polyIdx < polyLatLng.length; polyIdx++) {
            second = polyLatLng[polyIdx];
            point = new LocationPoint(lat, lon);
            // The half-open range (min, max] counts a vertex shared by two edges once. Example:
            // edge (lat 0, lon 0)-(lat 10, lon 10) and point (lat 2, lon 5) pass this test;
            // xinters = 5*10/10 + 0 = 5 and 2 <= 5, so the edge is crossed.
            if (point.getLongitude() > Math.min(first.getLongitude(), second.getLongitude())
                    && point.getLongitude() <= Math.max(first.getLongitude(), second.getLongitude())
                    && point.getLatitude() <= Math.max(first.getLatitude(), second.getLatitude())) {

                if (first.getLongitude() != second.getLongitude()) {
                    double xinters = ((point.getLongitude() - first.getLongitude())
                            * (second.getLatitude() - first.getLatitude()))
                            / (second.getLongitude() - first.getLongitude())
                            + first.getLatitude();

                    if (first.getLatitude() == second.getLatitude()
                            || point.getLatitude() <= xinters) {
                        isInside = !isInside;
                    }
                }
            }
            first = second;
        }

        return isInside;
    }


    /**
     * Sizes the buffer with available() and fills it in a single read; any exception is printed
     * and yields null.
     */
    public static byte[] getFromAssets(String name) {
        byte[] buf = null;
        try {
            InputStream is = PaodongApplication.getAppContext().getResources().getAssets().open(name);
            int lenght = is.available(); //获取文件的字节个数
            buf = new byte[lenght];
            is.read(buf);
        } catch (Exception e) {
            e.printStackTrace();
            buf = null;
        }
        return buf;
    }





    private static class Bounds {

        private double minLongitude;
        private double maxLatitude;
        private double maxLongitude;
        private double minLatitude;

        /**
         * Sorts the corners so argument order does not matter: (49.2, 79.4, 42.9, 96.3) gives lat
         * 42.9 to 49.2 and lon 79.4 to 96.3.
         */
        private Bounds(double lat1, double lng1, double lat2, double lng2) {
            this.minLongitude = Math.min(lng1, lng2);
            this.maxLatitude = Math.max(lat1, lat2);
            this.maxLongitude = Math.max(lng1, lng2);
            this.minLatitude = Math.min(lat1, lat2);
        }
    }


    /**
     * 保留小数点
     */
    public static double decimal(double s, int len) {
        // A negative len returns s unchanged. Example: decimal(3.14159, 2) = round(314.159) / 100
        // = 3.14.
        if (len == 0) {
            s = Math.round(s);
        } else if (len > 0) {
            s = Math.round(Math.pow(10, len) * s) / Math.pow(10, len);
        }
        return s;
    }


    /**
     * Only the first outer rectangle that contains the point matters; after that, a match in any
     * inner rectangle gives false, otherwise true. Points on a rectangle's edge count as inside.
     */
    public static boolean isInChina(double lat, double lng) {
        int outerCount = outerBounds.size();
        int innerCount = innerBounds.size();
        for (int i = 0; i < outerCount; i++) {
            if (isInBounds(outerBounds.get(i), lat, lng)) {
                for (int j = 0; j < innerCount; j++) {
                    if (isInBounds(innerBounds.get(j), lat, lng)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    private static boolean isInBounds(Bounds innerRect, double lat, double lng) {
        return innerRect.minLongitude <= lng && innerRect.maxLongitude >= lng
                && innerRect.maxLatitude >= lat && innerRect.minLatitude <= lat;
    }

}
