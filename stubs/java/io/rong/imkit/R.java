/* Stand-in for RongCloud IM (io.rong, RongCloud's chat SDK, an outside chat service that can't be had here): see README. */
package io.rong.imkit;

/**
 * The kit's R: aapt gives a library's R the same ids as the app's merged resources, so these are the app's ids.
 */
public final class R {

    public static final class id {
        public static final int tv_title = com.dralevex.mobile.R.id.tv_title;
    }
}
