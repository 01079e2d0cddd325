/*
 * Forwards a tag and message to Log.e at error level.
 */
package com.weldanor.utils;

import android.util.Log;

public class Debug {

    public static void e(String tag, String msg){
        Log.e(tag, msg);
    }
}
