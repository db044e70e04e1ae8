// Stand-in for Play's in-app review flow handle.
package com.google.android.play.core.review;

public class ReviewInfo {
}
