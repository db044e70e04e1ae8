// Stand-in for the Facebook SDK's settings: keeps what it is given.
package com.facebook;

import java.util.EnumSet;
import java.util.Set;

public class f0 {
    private static boolean debugEnabled;
    private static final Set<n0> loggingBehaviors = EnumSet.noneOf(n0.class);

    /** Turns debug logging on or off. */
    public static void W(boolean enabled) {
        debugEnabled = enabled;
    }

    /** Adds a logging behaviour. */
    public static void a(n0 behavior) {
        loggingBehaviors.add(behavior);
    }
}
