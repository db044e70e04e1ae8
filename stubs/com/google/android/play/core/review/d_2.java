// Stand-in for Play's in-app review manager factory.
package com.google.android.play.core.review;

import android.content.Context;

public class d_2 {
    /** Makes the review manager. */
    public static c_2 a(Context context) {
        return new c_2();
    }
}
