/*
 * Drives either an AMap or a Google map through one API: route polylines, markers, camera framing,
 * a dark cover over the map, an on-screen check for route points, and snapshots. setMap supplies
 * the map objects. Every drawing method tries AMap first and uses the Google map only when AMap is
 * null, so with both set only AMap is drawn on. The cover polygons and the current-position marker
 * are kept in fields so that showHideCover and moveMarker can reuse them after addCover and
 * addMark have created them. releaseMap drops these references.
 */
package com.dralevex.paodong.biz;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.gms.maps.GoogleMap;
import com.dralevex.paodong.activity_new.RunResultActivity_new;
import com.dralevex.paodong.core.map.utils.LocationPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class MapController {
    /**
     * AMap cover created by addCover. showHideCover dereferences it, so on an AMap addCover must
     * run before showHideCover.
     */
    Polygon coverPolygon;

    /**
     * Two Google cover halves, created by addCover and shown or hidden together by showHideCover.
     */
    com.google.android.gms.maps.model.Polygon googleCoverOuter;
    com.google.android.gms.maps.model.Polygon googleCoverInner;

    /**
     * Current-position markers, one per map type. The first addMark(LocationPoint, ...) call sets
     * them, and moveMarker moves them afterwards.
     */
    private Marker locationMarker;
    private com.google.android.gms.maps.model.Marker googleLocationMarker;


    AMap amap;
    GoogleMap googleMap;
    private Logger logger = Logger.getLogger(MapController.class);
    /**
     * A zero latitude or longitude counts as in China without asking the converter. Otherwise the
     * result is AMap's data-coverage check.
     */
    public boolean isInChina(double latitude, double longitude) {
        return (latitude == 0 || longitude == 0 || CoordinateConverter.isAMapDataAvailable(latitude, longitude)) ? true : false;
    }

    public  MapController(){}

    /**
     * Starts true. The AMap camera listener installed by isIncludeScreen only ever writes false to
     * it.
     */
    public boolean inScreen=true;//当前跑点是否在屏幕内




    /**
     * Either argument may be null; methods skip a null map. Only AMap has its location button and
     * zoom controls turned off; the Google map's UI settings are left as they are.
     */
    public void setMap(AMap aMap, GoogleMap googleMap) {
        this.amap = aMap;
        this.googleMap = googleMap;

        if (amap != null) {
            amap.getUiSettings().setMyLocationButtonEnabled(false);
            amap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    //画出跑点线 遇到块标记为2的点时画出之前累积的一段
    public void drawLines(List<LocationPoint> locationPoints, float width, int color) {
        if (locationPoints == null || locationPoints.isEmpty()) {
            logger.error("locationPoint 为空");
            return;
        }
        // On AMap, points with block 2 act as separators: the points gathered since the previous
        // separator become one polyline, and the separator itself is not drawn. For blocks
        // 1,1,2,1,1,2 this draws two two-point lines. A run of points is only drawn once a block-2
        // point follows it.
        if (amap != null) {
            List<LatLng> latLngList = new ArrayList<>();
            for (LocationPoint point : locationPoints) {
                if (point.getBlock() == 2) {
                    if (latLngList.size() > 0) {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.addAll(latLngList);
                        polylineOptions.color(color);
                        polylineOptions.width(width);
                        amap.addPolyline(polylineOptions);

                        latLngList.clear();
                    }
                    continue;
                }
                latLngList.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        } else if (googleMap != null) {
            List<com.google.android.gms.maps.model.LatLng> latLngList = new ArrayList<>();
            for (LocationPoint point : locationPoints) {
                latLngList.add(new com.google.android.gms.maps.model.LatLng(point.getLatitude(), point.getLongitude()));
            }

            com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
            polylineOptions.addAll(latLngList);
            polylineOptions.color(color);
            polylineOptions.width(width);
            googleMap.addPolyline(polylineOptions);
        }
    }

    public void drawLine(LatLng latLngFrom, LatLng latLngTo, float width, int color) {
        // A zero coordinate at either end counts as missing, just like null, and nothing is drawn.
        if (latLngFrom == null || latLngFrom.latitude == 0 || latLngFrom.longitude == 0
                || latLngTo == null || latLngTo.latitude == 0 || latLngTo.longitude == 0) {
            logger.error("locationPoint must not be null!");
            return;
        }
        if (amap != null) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.add(latLngFrom, latLngTo);
            polylineOptions.color(color);
            polylineOptions.width(width);
            amap.addPolyline(polylineOptions);
        } else if (googleMap != null) {
            com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
            polylineOptions.add(new com.google.android.gms.maps.model.LatLng(latLngFrom.latitude, latLngFrom.longitude), new com.google.android.gms.maps.model.LatLng(latLngTo.latitude, latLngTo.longitude));
            polylineOptions.color(color);
            polylineOptions.width(width);
            googleMap.addPolyline(polylineOptions);
        }
    }

    //初始添加地图坐标
    public void addMark(LocationPoint locationPoint, boolean visible, int whichRes) {
        if (locationPoint == null) {
            logger.error("locationPoint 为空");
            return;
        }

        if (amap != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(locationPoint.getLatitude(), locationPoint.getLongitude()));
            options.visible(visible);
            options.icon(BitmapDescriptorFactory.fromResource(whichRes));
            // Overwrites the stored current-position marker. Calling this twice leaves the first
            // marker on the map, but moveMarker no longer moves it.
            locationMarker = amap.addMarker(options);
        } else if (googleMap != null) {
            com.google.android.gms.maps.model.MarkerOptions googleMarker = new com.google.android.gms.maps.model.MarkerOptions();
            googleMarker.position(new com.google.android.gms.maps.model.LatLng(locationPoint.getLatitude(), locationPoint.getLongitude()));
            googleMarker.visible(visible);
            googleMarker.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(whichRes));
            googleLocationMarker = googleMap.addMarker(googleMarker);
        }
    }

    /**
     * whichRes must be an AMap BitmapDescriptor or the cast throws. The marker is added hidden
     * with an empty title, and the method returns null when no AMap is set.
     */
    public Marker addAmpMark(double latitude, double longitude,Object whichRes) {
        Marker mk=null;
        if (amap != null) {
            MarkerOptions options = new MarkerOptions();
            options.icon((com.amap.api.maps.model.BitmapDescriptor)whichRes);
            options.position(new com.amap.api.maps.model.LatLng(latitude, longitude));
            mk=amap.addMarker(options);
            mk.setTitle("");
            mk.setVisible(false);
        }
        return mk;
    }

    public com.google.android.gms.maps.model.Marker addGoogleMark(double latitude, double longitude,Object whichRes) {
        com.google.android.gms.maps.model.Marker mk=null;
        if (googleMap!= null) {
            com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
            options.position(new  com.google.android.gms.maps.model.LatLng(latitude, longitude));
            // Without a descriptor, Google shows its default marker icon. The marker starts hidden
            // either way.
            if (whichRes!=null) {
                options.icon((com.google.android.gms.maps.model.BitmapDescriptor)whichRes);
            }
            mk=googleMap.addMarker(options);
            mk.setVisible(false);
        }
        return mk;
    }

    /**
     * changeAMap is used only as the marker's visibility. The result is an AMap or a Google
     * Marker, depending on which map is set, or null when neither is set.
     */
    public Object addMark(int whichRes,double latitude, double longitude, boolean changeAMap) {
       Object mk=null;

        if (amap != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(new  com.amap.api.maps.model.LatLng(latitude, longitude));
            options.visible(changeAMap);
            options.icon(BitmapDescriptorFactory.fromResource(whichRes));
            mk=(com.amap.api.maps.model.Marker)amap.addMarker(options);
        } else if (googleMap != null) {
            com.google.android.gms.maps.model.MarkerOptions googleMarker = new com.google.android.gms.maps.model.MarkerOptions();
            googleMarker.position(new com.google.android.gms.maps.model.LatLng(latitude, longitude));
            googleMarker.visible(changeAMap);
            googleMarker.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(whichRes));
            mk=(com.google.android.gms.maps.model.Marker)googleMap.addMarker(googleMarker);
        }
        return mk;
    }

    //移动当前位置标记，没有标记时先添加
    public void moveMarker(LocationPoint locationPoint, boolean visible, int whichRes) {
        if (locationPoint == null) {
            throw new NullPointerException("locationPoint must not be null!");
        }
        if (amap != null) {
            // The first call adds a visible marker through addMark, which stores it, so later
            // calls only reposition it. The visible argument is not applied on either path.
            if (locationMarker == null) {
                addMark(locationPoint, true, whichRes);
            } else {
                locationMarker.setPosition(new LatLng(locationPoint.getLatitude(), locationPoint.getLongitude()));
            }
        } else if (googleMap != null) {
            if (googleLocationMarker == null) {
                addMark(locationPoint, true, whichRes);
            } else {
                googleLocationMarker.setPosition(new com.google.android.gms.maps.model.LatLng(locationPoint.getLatitude(), locationPoint.getLongitude()));
            }
        }
    }

    public void newLatLngBounds(List<LocationPoint> locationPoints, int rightPadding, int bottomPadding, double maxZoomLevel) {
        if (locationPoints == null || locationPoints.isEmpty()) {
            logger.error("locationPoint 为空");
            return;
        }
        if (amap != null) {
            //构造地图显示边界
            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            for (LocationPoint locationPoint : locationPoints) {
                latLngBoundsBuilder.include(new LatLng(locationPoint.getLatitude(), locationPoint.getLongitude()));
            }
            // Frames all points with a fixed padding of 200 pixels. The padding and zoom arguments
            // of this method are not read.
            amap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 200));
        } else if (googleMap != null) {
            //构造地图显示边界
            com.google.android.gms.maps.model.LatLngBounds.Builder latLngBoundsBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
            for (LocationPoint locationPoint : locationPoints) {
                latLngBoundsBuilder.include(new com.google.android.gms.maps.model.LatLng(locationPoint.getLatitude(), locationPoint.getLongitude()));
            }
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 200));
        }
    }

    public void zoomTo(int level) {
        if (amap != null) {
            amap.moveCamera(CameraUpdateFactory.zoomTo(level));
        } else if (googleMap != null) {
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(level));
        }
    }

    public void moveCamera(LocationPoint locationPoint) {
        // Unlike addMark and drawLines, a null point throws here instead of logging and returning.
        if (locationPoint == null) {
            logger.error("RunLocation Location is null");
            throw new NullPointerException("locationPoint must not be null!");
        }

        if (amap != null) {
            LatLng latLngTemp = new LatLng(locationPoint.getLatitude(), locationPoint.getLongitude());
            amap.moveCamera(CameraUpdateFactory.newLatLng(latLngTemp));
        } else if (googleMap != null) {
            com.google.android.gms.maps.model.LatLng latLngTemp = new com.google.android.gms.maps.model.LatLng(locationPoint.getLatitude(), locationPoint.getLongitude());
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLngTemp));
        }
    }

    public void moveCamera(LocationPoint locationPoint, int level) {
        if (locationPoint == null) {
            logger.error("RunLocation Location is null");
            throw new NullPointerException("locationPoint must not be null!");
        }

        if (amap != null) {
            LatLng latLngTemp = new LatLng(locationPoint.getLatitude(), locationPoint.getLongitude());
            amap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngTemp, level));
        } else if (googleMap != null) {
            com.google.android.gms.maps.model.LatLng latLngTemp = new com.google.android.gms.maps.model.LatLng(locationPoint.getLatitude(), locationPoint.getLongitude());
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLngTemp, level));
        }
    }

    public void showHideCover(boolean visible) {
        if (amap != null) {
            // Throws if addCover has not yet created coverPolygon. AMap's map text is hidden while
            // the cover shows and shown while it is hidden.
            coverPolygon.setVisible(visible);
            amap.showMapText(!visible);
        } else if (googleMap != null) {
            googleCoverOuter.setVisible(visible);
            googleCoverInner.setVisible(visible);
        }
    }

    //添加最初的地图阴影，遮罩可见时不显示地图字样
    public void addCover(boolean visible) {
        if (amap != null) {
            amap.showMapText(!visible);
            // Corners at ±89° latitude and ±179° longitude, so the polygons span nearly the whole
            // AMap world.
            LatLng latLngSouthWest = new LatLng(-89, -179);
            LatLng latLngSouthEast = new LatLng(-89, 179);
            LatLng latLngNorthEast = new LatLng(89, 179);
            LatLng latLngNorthWest = new LatLng(89, -179);
            com.amap.api.maps.model.PolygonOptions backGroundOptions = new com.amap.api.maps.model.PolygonOptions().add(latLngSouthWest).add(latLngSouthEast).add(latLngNorthEast).add(latLngNorthWest);
            // A translucent base layer (alpha 128) stays on the map permanently. Only the opaque
            // polygon added next is toggled by showHideCover.
            backGroundOptions.fillColor(Color.argb(128, 27, 20, 37));
            backGroundOptions.strokeWidth(0);
            amap.addPolygon(backGroundOptions);

            com.amap.api.maps.model.PolygonOptions coverptions = new com.amap.api.maps.model.PolygonOptions().add(latLngSouthWest, latLngSouthEast, latLngNorthEast, latLngNorthWest);
            coverptions.fillColor(Color.rgb(43, 36, 53));
            coverptions.visible(visible);
            coverPolygon = amap.addPolygon(coverptions);
        } else if (googleMap!= null) {
            // The Google cover uses two rectangles over ±85° latitude, from longitude 0 to
            // 179.9999 and from 0 to 180, drawn at zIndex 0 and 10. Each rectangle gets a
            // permanent translucent layer (alpha 75) and an opaque cover whose visibility follows
            // the argument.
            List<com.google.android.gms.maps.model.LatLng> outerPolygon = Arrays.asList(new com.google.android.gms.maps.model.LatLng(85, 0), new com.google.android.gms.maps.model.LatLng(85, 179.9999),
                    new com.google.android.gms.maps.model.LatLng(-85, 179.9999), new com.google.android.gms.maps.model.LatLng(-85, 0));

            List<com.google.android.gms.maps.model.LatLng> outer = Arrays.asList(new com.google.android.gms.maps.model.LatLng(85, 0), new com.google.android.gms.maps.model.LatLng(85, 180),
                    new com.google.android.gms.maps.model.LatLng(-85, 180), new com.google.android.gms.maps.model.LatLng(-85, 0));

            googleMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions().addAll(outerPolygon));

            //底色
            googleMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions().addAll(outerPolygon).fillColor(Color.argb(75, 0, 0, 0)).strokeWidth(0).zIndex(0));
            googleMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions().addAll(outer).fillColor(Color.argb(75, 0, 0, 0)).strokeWidth(0).zIndex(10));

            googleCoverOuter = googleMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions().addAll(outerPolygon).fillColor(Color.rgb(43, 36, 53)).strokeWidth(0).visible(visible).zIndex(0));
            googleCoverInner = googleMap.addPolygon(new com.google.android.gms.maps.model.PolygonOptions().addAll(outer).fillColor(Color.rgb(43, 36, 53)).strokeWidth(0).visible(visible).zIndex(10));
        }
    }

    public void isIncludeScreen(final int maxX, final int maxY, final ArrayList<LocationPoint> locationPointsTemp){
        if(amap != null){
            amap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    Log.e("context.isMove=",""+ RunResultActivity_new.isChartTouched);
                    // Skipped while the chart on the run-result screen is being touched. Otherwise
                    // each point is projected to screen pixels, and the first point outside
                    // 0..maxX by 0..maxY sets inScreen to false. With maxX 1080, a point projected
                    // to x = 1100 triggers this.
                    if(!RunResultActivity_new.isChartTouched){
                        Point p;
                        LatLng l;
                        for (int i = 0; i < locationPointsTemp.size(); i++) {
                            l=new LatLng(locationPointsTemp.get(i).getLatitude(), locationPointsTemp.get(i).getLongitude());
                            p = amap.getProjection().toScreenLocation(l);
                            if (p.x > maxX || p.x < 0 || p.y > maxY || p.y < 0) {
                                inScreen = false;
                                break;
                            }
                        }
                    }
                }
            });
        }else if(googleMap!= null){
            // On the Google map the listener is registered but its body is empty, so inScreen is
            // never updated there.
            googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(com.google.android.gms.maps.model.CameraPosition cameraPosition) {

                }
            });
        }
    }

    //获取图片截屏的监听
    public  void getMyMapSnapListener(final MapSnapListener listener) {
        if (amap != null) {
            // The bitmap arrives asynchronously in this callback. The Bitmap the listener returns
            // is ignored.
            amap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    logger.error("Amap : snap mapview success!");
                    listener.onMapSnapLisetener(bitmap);
                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {
                }
            });
        } else if (googleMap != null) {
            googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    logger.error("GoogleMap : snap mapview success!");
                    listener.onMapSnapLisetener(bitmap);
                }
            });
        }
    }

    //定义接口传出截屏返回的图片bitmap
    public interface MapSnapListener{
        public abstract Bitmap onMapSnapLisetener(Bitmap bitmap);
    }

    /**
     * Only clears references held by this controller. Polylines, markers and polygons already
     * added stay on the maps.
     */
    public void releaseMap(){
        if(amap!=null){
            amap = null;
        }
        if(googleMap != null){
            googleMap = null;
        }
        if(locationMarker!=null){
            locationMarker=null;
        }
        if(googleLocationMarker!=null){
            googleLocationMarker=null;
        }
    }


}
