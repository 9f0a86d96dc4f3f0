/* Stand-in for RongCloud IM (io.rong, RongCloud's chat SDK, an outside chat service that can't be had here): see README. */
package io.rong.common;

import android.util.Log;

public class RLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
