package com.evlevio.userblankcard_android.utils;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.d;
import com.orhanobut.logger.g;

public class LogUtils {
    public static g getLogger(String tag) {
        return d.a(tag);
    }

    public static void initLogger() {
        getLogger("xiaobai").a(3).a(LogLevel.NONE);
    }

    public static void logObject(Object object) {
        d.a(object);
    }

    public static void logFormatted(String message, Object... args) {
        d.a(message, args);
    }

    public static void logDebug(String message, Object... args) {
        d.b(message, args);
    }
}
