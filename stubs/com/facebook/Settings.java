// Stand-in for the Facebook SDK's settings: the logging switch.
package com.facebook;

import java.util.HashSet;
import java.util.Set;

public class Settings {
    static final Set<LoggingBehavior> loggingBehaviors = new HashSet<LoggingBehavior>();

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
