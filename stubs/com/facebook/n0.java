// Stand-in for the Facebook SDK's logging behaviours.
package com.facebook;

public enum n0 {
    APP_EVENTS
}
