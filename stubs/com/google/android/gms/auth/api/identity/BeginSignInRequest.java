// Stand-in for Google Identity's One Tap sign-in request; the project only declares a field of it.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
}
