// Stand-in for Play's in-app review manager: no Play Store behind it. A request answers with a
// review flow, and a launched flow finishes without telling whether a review was left.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import d.c.a.d.a.f.e_2;

public class c_2 {
    /** Asks for a review flow. */
    public e_2<ReviewInfo> a() {
        return new e_2<>(new ReviewInfo(), true);
    }

    /** Launches the review flow on the activity. */
    public e_2<Void> b(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review flow launched");
        return new e_2<>(null, true);
    }
}
