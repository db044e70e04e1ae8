/*
 * Counts calls in private SharedPreferences, and from the tenth call onward starts a two-step
 * callback chain on reviewManager, which sets a persistent done flag once its inner step
 * completes. init stores the context and activity that later steps read from static fields, so it
 * must run first. The count and the flag live in the ReviewPrefs file, so they survive process
 * restarts.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.c_2;
import com.google.android.play.core.review.d_2;

import d.c.a.d.a.f.a;
import d.c.a.d.a.f.e_2;

public class Untils {

    private static c_2 reviewManager;
    private static Activity mActivity;
    private static Context mContext;

    // SharedPreferences keys
    private static final String PREFS_NAME = "ReviewPrefs";
    private static final String KEY_LAUNCH_COUNT = "launchCount";
    private static final String KEY_REVIEW_DONE = "reviewDone";

    /**
     * The threshold is inclusive: with a stored count of 9, the next call makes it 10 and passes
     * the check.
     */
    private static final int TRIGGER_LAUNCH_COUNT = 10;

    public static void init(Context context, Activity activity){
        reviewManager = d_2.a(context);

        mActivity = activity;
        mContext = context;
    }

    private static void showReviewPopup() {
        // Counts each call; the review flow is asked for once the count reaches the trigger.
        SharedPreferences preferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int launchCount = preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1;
        // The count is saved even when no flow starts, so it keeps growing past the threshold.
        preferences.edit().putInt(KEY_LAUNCH_COUNT, launchCount).apply();
        if (launchCount >= TRIGGER_LAUNCH_COUNT && !preferences.getBoolean(KEY_REVIEW_DONE, false)) {
            showReviewPopupPass();
        }
    }

    private static void showReviewPopupPass() {
        Log.d("GP", "start showReviewPopup");
        e_2<ReviewInfo> request = reviewManager.a();
        request.a(new a<ReviewInfo>() {
            @Override
            public void a(e_2<ReviewInfo> task) {
                if (task.g()) {
                    // Successfully received the review flow object, now launch the review flow
                    ReviewInfo reviewInfo = task.e();
                    e_2<Void> flow = reviewManager.b(mActivity, reviewInfo);
                    flow.a(new a<Void>() {
                        @Override
                        public void a(e_2<Void> task) {
                            // Mark the review as done
                            SharedPreferences preferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                            // The inner callback sets this flag without checking its task, so
                            // afterwards showReviewPopup stops calling showReviewPopupPass. If the
                            // outer task.g() check fails, nothing is stored and the next call
                            // tries again.
                            preferences.edit().putBoolean(KEY_REVIEW_DONE, true).apply();
                        }
                    });
                }
            }
        });
    }
}
