/*
 * Thin static wrappers over the Logger library: initLogger sets the global tag, a method count of
 * 3 and LogLevel.NONE, and the log methods forward object, info or debug messages with format
 * arguments.
 */
package com.evlevio.userblankcard_android.utils;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;

public class LogUtils {
    public static Settings getLogger(String tag) {
        return Logger.init(tag);
    }

    public static void initLogger() {
        // With LogLevel.NONE set here, messages sent through these wrappers are not printed.
        getLogger("xiaobai").methodCount(3).logLevel(LogLevel.NONE);
    }

    public static void logObject(Object object) {
        Logger.d(object);
    }

    public static void logFormatted(String message, Object... args) {
        Logger.i(message, args);
    }

    public static void logDebug(String message, Object... args) {
        Logger.d(message, args);
    }
}
