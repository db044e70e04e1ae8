/*
 * Connects a Cocos2d-x JavaScript scene to Google and Facebook sign-in, FirebaseAuth and
 * Firestore, through static methods that the scene calls. The private constructor sets the shared
 * static fields mAuth, firestore, googleSignInClient and mCocos2dxActivity, so getInstance must
 * run before any static method; otherwise those fields are null and the methods throw
 * NullPointerException. Results go back to JS as a call on the scene's 'FIREAuthentication'
 * component, built as a string and passed to Cocos2dxJavascriptJavaBridge.evalString inside a
 * Runnable queued with runOnGLThread. Sign-in starts an activity, and onActivityResult routes the
 * result by request code to handleSignInResult or to callbackManager. After sign-in, checkSignIn
 * loads or creates the player's record under "users", and the submit and getTop methods write and
 * read score entries.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.a0;
import com.facebook.c0;
import com.facebook.f0;
import com.facebook.login.x;
import com.facebook.n0;
import com.facebook.y;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.e_2;
import com.google.firebase.auth.r;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.d0;
import com.google.firebase.firestore.e0;
import com.google.firebase.firestore.k;
import com.google.firebase.firestore.l;
import com.google.firebase.firestore.m0;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import vn.swave.dancetiles.R;

/**
 * Holds one singleton created with new in getInstance, not by the Android framework. Its only
 * instance field is app; every method the scene calls is static and works through the static
 * fields below.
 */
public class FIREAuthentication extends Activity {
    /**
     * Volatile so that the double-checked test in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile FIREAuthentication INSTANCE;
    /**
     * Serves two jobs: it launches the sign-in activities, and every JS callback is posted through
     * its runOnGLThread.
     */
    private static Cocos2dxActivity mCocos2dxActivity;
    private Application app;
    private static FirebaseAuth mAuth;
    /**
     * Stays null until facebookSignIn runs; onActivityResult forwards request code 64206 to it.
     */
    private static y callbackManager;

    private static FirebaseFirestore firestore;
    /**
     * Reads the GoogleSignInAccount from the Intent the sign-in activity returned, then builds a
     * credential with r.a from its ID token and server auth code and passes it to mAuth.h. When
     * that task completes, JS gets nativeCallGoogleSignInSuccess or nativeCallGoogleSignInFail. If
     * getResult throws ApiException, mAuth is never called and JS only gets the fail callback.
     */
    public void handleSignInResult(Intent data) {
        ///Handle google login

        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // Google Sign In was successful, authenticate with Firebase
            GoogleSignInAccount account = task.getResult(ApiException.class);
            AuthCredential credential = r.a(account.getIdToken(),account.getServerAuthCode());
            // The listener runs when the task finishes, possibly after this method has returned,
            // so each outcome is reported from inside the listener.
            mAuth.h(credential)
                    .addOnCompleteListener(signInTask -> {
                        if (signInTask.isSuccessful()) {
                            // Đăng nhập với Firebase bằng Google thành công
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallGoogleSignInSuccess();");
                                }
                            });
                        } else {
                            // Đăng nhập thất bại
                            Log.w("FirebaseAuth", "Sign in with Google credentials failed", signInTask.getException());
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallGoogleSignInFail();");
                                }
                            });
                        }
                    });
        } catch (ApiException e) {
            // Google Sign In failed, update UI appropriately
            Log.e("FirebaseAuth", "signInResult:failed code=" + e.getStatusCode());
            mCocos2dxActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallGoogleSignInFail();");
                }
            });
        }
    }

    /**
     * onActivityResult also sends this request code to handleSignInResult.
     */
    private static final int REQ_ONE_TAP = 2;
    /**
     * Request code that googleSignIn passes to startActivityForResult, matched in
     * onActivityResult.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static GoogleSignInClient googleSignInClient;
    private static BeginSignInRequest signInRequest;

    /**
     * Builds the Google sign-in options, asking for an ID token for the web client ID in resources
     * and for the email. The ID token is what handleSignInResult later turns into a credential.
     * The constructor also fills the static fields every static method relies on.
     */
    private FIREAuthentication(Application application, Cocos2dxActivity mActivity) {
        this.app = application;
        mCocos2dxActivity = mActivity;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(mCocos2dxActivity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

         googleSignInClient = GoogleSignIn.getClient(mCocos2dxActivity, gso);

        // firestore and mAuth are set here once. The static methods use them without null checks.
        firestore = FirebaseFirestore.h();
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * Double-checked locking: only the first call's application and activity are used, and later
     * calls return the same instance and ignore their arguments. For example, a second call with a
     * new activity still leaves mCocos2dxActivity pointing at the first one.
     */
    public static FIREAuthentication getInstance(Application application, Cocos2dxActivity mActivity) {
        if (INSTANCE == null) {
            synchronized (FIREAuthentication.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FIREAuthentication(application, mActivity);
                }
            }
        }
        return INSTANCE;
    }

    // Escapes a value for use inside a single-quoted JS string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; otherwise the backslashes added for quotes and line
        // breaks would be doubled again. Example: O'Ne\il becomes O\'Ne\\il, not O\\'Ne\\\\il.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * When mAuth.e() returns a FirebaseUser, hands it with the JS-supplied uData to checkUserInfo;
     * when it returns null, calls nativeCallIsNotLogin. uData from here is only stored if the user
     * has no record yet.
     */
    public static void checkSignIn(String uData) {

        FirebaseUser firebaseUser = mAuth.e();
        if (firebaseUser != null) {
            // Đã đăng nhập, thực hiện hành động phù hợp
            checkUserInfo(firebaseUser, uData);

        } else {
            // Chưa đăng nhập, báo cho phía JS

            mCocos2dxActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallIsNotLogin();");
                }
            });
        }

    }

    /**
     * Reads the record at userRef, built from "users" and user.t(). If document.b() is true, the
     * stored uid, uData and displayName go to nativeCallIsLoginData. Otherwise a new record is
     * written with userRef.o and reported with nativeCallIsLoginNewData. Both send one '|'-joined
     * string in the order uid|uData|displayName|avatarURL. A failed read or write gives
     * nativeCallIsLoginNotData.
     */
    public static void checkUserInfo(FirebaseUser user, String uData) {
        // Truy cập collection "users"
        k userRef = firestore.b("users").o(user.t());
        // Lấy dữ liệu documents từ collection
        userRef.d()
                .addOnCompleteListener(new OnCompleteListener<l>() {
                    @Override
                    public void onComplete(Task<l> task) {
                        if (task.isSuccessful()) {
                            l document = task.getResult();
                            if (document.b()) {
                                String uid = document.k("uid");
                                String displayName = document.k("displayName");
                                // This local shadows the uData parameter inside this branch, so an
                                // existing record's stored uData is sent and the caller's value is
                                // ignored.
                                String uData = document.k("uData");
                                // Turns an s96-c size token in the photo URL into s250-c. For
                                // example, .../photo=s96-c becomes .../photo=s250-c. URLs without
                                // that token pass through unchanged; no photo gives an empty URL.
                                String avatarURL = user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString().replace("s96-c","s250-c");
                                // The script is finished before the Runnable is queued, so the
                                // Runnable only captures a complete string. Each field is escaped
                                // separately; for example, a displayName Anh's is sent as Anh\'s.
                                String script = "cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallIsLoginData('" + escapeJs(uid) + "|" + escapeJs(uData) + "|" + escapeJs(displayName) + "|" + escapeJs(avatarURL) + "');";
                                mCocos2dxActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxJavascriptJavaBridge.evalString(script);
                                    }
                                });
                                // Only the path for an existing record logs this login event; a
                                // new record logs a registration event instead.
                                MMPAF.logAFEventLogin();
                            }else{
                                // Uses the same s96-c to s250-c rewrite as the branch above, so
                                // new and existing users get the same avatar size.
                                String avatarURL = user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString().replace("s96-c","s250-c");
                                Map<String, Object> data = new HashMap<>();
                                // The new record starts with the caller's uData and the
                                // FirebaseUser's own id and display name, not with values from JS.
                                data.put("uid", user.t());
                                data.put("uData", uData);
                                data.put("displayName", user.getDisplayName());
                                data.put("avatarURL", avatarURL);
                                // Thêm document mới với dữ liệu
                                userRef.o(data)
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    // Uses the same field order as
                                                    // nativeCallIsLoginData, so JS can split both
                                                    // replies the same way.
                                                    String script = "cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallIsLoginNewData('" + escapeJs(user.t()) + "|" + escapeJs(uData) + "|" + escapeJs(user.getDisplayName()) + "|" + escapeJs(avatarURL) + "');";
                                                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Cocos2dxJavascriptJavaBridge.evalString(script);
                                                        }
                                                    });
                                                    // The registration source is taken from the avatar
                                                    // URL text. A URL containing "facebook" gives
                                                    // "Facebook", otherwise one containing "google"
                                                    // gives "Google", and anything else, including the
                                                    // empty URL used when there is no photo, gives "".
                                                    if(avatarURL.contains("facebook")){
                                                        MMPAF.logAFEventCompleteRegistration("Facebook");
                                                    }else if(avatarURL.contains("google")){
                                                        MMPAF.logAFEventCompleteRegistration("Google");
                                                    }else{
                                                        MMPAF.logAFEventCompleteRegistration("");
                                                    }
                                                } else{
                                                    // A failed write is reported with the same callback
                                                    // as a failed read, so JS cannot tell the two apart.
                                                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallIsLoginNotData();");
                                                        }
                                                    });
                                                }
                                            }
                                        });
                            }
                        }else{
                            // Reached when the read itself fails. Whether a record exists is never
                            // checked on this path.
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallIsLoginNotData();");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Starts the Google sign-in activity from mCocos2dxActivity with request code 9001, so Android
     * returns the result to that activity's onActivityResult with that code.
     */
    public static void googleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        mCocos2dxActivity.startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
    }

    /**
     * Calls f0.W(true) and f0.a(n0.APP_EVENTS), then makes a new callbackManager. If
     * AccessToken.d() is non-null it calls x.g().m() before x.g().l starts a login asking for
     * "public_profile". The listener passed to x.g().q sends success to handleFacebookAccessToken,
     * and both cancel and error send nativeCallFacebookSignInFail.
     */
    public static void facebookSignIn() {
        f0.W(true);
        f0.a(n0.APP_EVENTS);

        // A fresh manager replaces the previous one on each call, so onActivityResult always
        // forwards to the manager of the latest attempt.
        callbackManager = y.a.a();
        if (AccessToken.d() != null) {
            x.g().m();
        }
        x.g().l(mCocos2dxActivity, Arrays.asList("public_profile"));
        x.g().q(callbackManager, new a0<com.facebook.login.y>() {
            @Override
            public void onSuccess(com.facebook.login.y loginResult) {
                AccessToken accessToken = loginResult.a();
                handleFacebookAccessToken(accessToken);
            }

            @Override
            public void onCancel() {
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallFacebookSignInFail();");
                    }
                });
            }

            @Override
            public void a(c0 error) {
                Log.e("Facebook", "Login error: " + error.getMessage());
                mCocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallFacebookSignInFail();");
                    }
                });
            }
        });
    }
    
    /**
     * Makes a credential with e_2.a from facebookAccessToken.m() and passes it to mAuth.h. The
     * outcome is reported as nativeCallFacebookSignInSuccess or nativeCallFacebookSignInFail. The
     * listener is registered with mCocos2dxActivity, so the Tasks API drops it if that activity
     * stops first, and then neither callback is sent.
     */
    private static void handleFacebookAccessToken(AccessToken facebookAccessToken) {
        AuthCredential credential = e_2.a(facebookAccessToken.m());
        mAuth.h(credential)
                .addOnCompleteListener(mCocos2dxActivity, new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if (task.isSuccessful()) {
                            // Sign in success, tell the scene
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallFacebookSignInSuccess();");
                                }
                            });
                        } else {
                            Log.e("FirebaseAuth", "Sign in with Facebook credentials failed: " + task.getException());
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallFacebookSignInFail();");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Calls mAuth.i(), then checks mAuth.e() right away on the same thread. A null result is
     * reported as nativeCallLogOut, anything else as nativeCallLogOutFail.
     */
    public static void logOut() {
        mAuth.i();
        if(mAuth.e() == null){
            mCocos2dxActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallLogOut();");
                }
            });
        }else{
            mCocos2dxActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallLogOutFail();");
                }
            });
        }
    }

    /**
     * Sends only the uData field to userRef.r. The listener is empty, so JS gets no reply whether
     * the write succeeds or fails.
     */
    public static void submitData(String uid,String uData){
        // Truy cập collection "users"
        k userRef = firestore.b("users").o(uid);
        // Tạo Map để lưu trữ dữ liệu
        HashMap<String, Object> data = new HashMap<>();
        data.put("uData", uData);
        // Cập nhật giá trị uData vào document
        userRef.r(data)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

    /**
     * Same write pattern as submitData, but for countryFlag, and JS learns the outcome through
     * nativeCallUpdateCountryFlag or nativeCallUpdateCountryFlagFail.
     */
    public static void submitCountryFlag(String uid, String countryFlag) {
        // Truy cập collection "users"
        k userRef = firestore.b("users").o(uid);
        // Tạo Map để lưu trữ dữ liệu
        HashMap<String, Object> data = new HashMap<>();
        data.put("countryFlag", countryFlag);
        // Cập nhật giá trị country vào document
        userRef.r(data)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallUpdateCountryFlag();");
                                }
                            });
                        } else {
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallUpdateCountryFlagFail();");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Expects JSON shaped like {"songsData":{"12":{"score":870},"15":{"score":400}}}. For each
     * song key it adds an entry at topScore-<songId>/<uid> holding the player fields and that
     * song's score, then calls batch.a() once. With uid u1 this example adds topScore-12/u1 with
     * score 870 and topScore-15/u1 with 400. Malformed JSON, a missing "songsData" object or a
     * missing score throws JSONException, which is only logged, and batch.a() is never reached. An
     * empty songsData object still calls batch.a() with no entries.
     */
    public static void submitScoreBySongData(String uid, int avatarID, String avatarURL, String displayName, int flagID, String isVIP, String songsDataString) {

        try {
            JSONObject songsData = new JSONObject(songsDataString);
            m0 batch = firestore.a();

            // Lặp qua từng bài nhạc trong songsData
            JSONObject songsDataObject = songsData.getJSONObject("songsData");
            Iterator<String> songIds = songsDataObject.keys();
            while (songIds.hasNext()) {
                String songId = songIds.next();
                String collectionName = "topScore-" + songId;
                // The collection name and uid are joined into one path string for firestore.c. The
                // other submit methods build theirs with b(...).o(uid) instead.
                String documentPath = collectionName + "/" + uid;
                k docRef = firestore.c(documentPath);

                int score = songsDataObject.getJSONObject(songId).getInt("score");

                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("uid", uid);
                dataMap.put("displayName", displayName);
                dataMap.put("avatarURL", avatarURL);
                dataMap.put("avatarID", avatarID);
                dataMap.put("flagID", flagID);
                dataMap.put("isVIP", isVIP);
                dataMap.put("score", score);

                // Entries only collect in batch here; nothing is sent until batch.a() after the
                // loop.
                batch.b(docRef, dataMap);
            }

            // Cập nhật dữ liệu hàng loạt
            batch.a()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                        }
                    });
        } catch (JSONException e) {
            Log.d("FirebaseAuthentication", "[FIREFirestone] Error reading songs data: " + e.getMessage());
        }
    }

    /**
     * Writes one song's entry at "topScore-"+songId with document id uid, using the same field set
     * as submitScoreBySongData so getTopScoreBySongId reads both alike. No result reaches JS.
     */
    public static void submitScoreBySongId(String uid, int avatarID, String avatarURL, String displayName, int flagID, String isVIP,String songId, int score) {
        // Truy cập collection "topScore-"+ songId
        String collectionName = "topScore-"+ songId;
        k scoreRef = firestore.b(collectionName).o(uid);
        // Tạo Map để lưu trữ dữ liệu
        HashMap<String, Object> data = new HashMap<>();
        data.put("uid", uid);
        data.put("displayName", displayName);
        data.put("avatarURL", avatarURL);
        data.put("avatarID", avatarID);
        data.put("flagID", flagID);
        data.put("isVIP", isVIP);
        data.put("score", score);

        // Cập nhật giá trị vào document
        scoreRef.o(data)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

    /**
     * Makes two independent writes: the leaderboard entry to "topScore" under uid through o, and
     * uData to the user's "users" record through r. Neither write waits for the other or reports
     * back. uData is kept out of the leaderboard entry.
     */
    public static void submitScore(String uid, String uData, int avatarID, String avatarURL, String displayName, int flagID, String isVIP, int score) {
        // Truy cập collection "topScore"
        k scoreRef = firestore.b("topScore").o(uid);
        // Tạo Map để lưu trữ dữ liệu
        HashMap<String, Object> data = new HashMap<>();
        data.put("uid", uid);
        data.put("displayName", displayName);
        data.put("avatarURL", avatarURL);
        data.put("avatarID", avatarID);
        data.put("flagID", flagID);
        data.put("isVIP", isVIP);
        data.put("score", score);

        // Cập nhật giá trị vào document
        scoreRef.o(data)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });

        // Truy cập collection "users"
        k userRef = firestore.b("users").o(uid);
        // Tạo Map để lưu trữ dữ liệu
        HashMap<String, Object> userData = new HashMap<>();
        userData.put("uData", uData);
        // Cập nhật giá trị uData vào document
        userRef.r(userData)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }

    /**
     * Same as submitScore, but the entry goes to "topDiamond". The diamond amount is stored under
     * the key "score", which getTopDiamond passes to m.
     */
    public static void submitDiamond(String uid, String uData, int avatarID, String avatarURL, String displayName, int flagID, String isVIP, int score) {
        // Truy cập collection "topDiamond"
        k diamondRef = firestore.b("topDiamond").o(uid);
        // Tạo Map để lưu trữ dữ liệu
        HashMap<String, Object> data = new HashMap<>();
        data.put("uid", uid);
        data.put("displayName", displayName);
        data.put("avatarURL", avatarURL);
        data.put("avatarID", avatarID);
        data.put("flagID", flagID);
        data.put("isVIP", isVIP);
        data.put("score", score);

        // Cập nhật giá trị vào document
        diamondRef.o(data)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
        // Truy cập collection "users"
        k userRef = firestore.b("users").o(uid);
        // Tạo Map để lưu trữ dữ liệu
        HashMap<String, Object> userData = new HashMap<>();
        userData.put("uData", uData);
        // Cập nhật giá trị uData vào document
        userRef.r(userData)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });
    }





    /**
     * Queries "topScore" with m("score", DESCENDING) and j(100), collects each document's g() map,
     * turns the list into a JSON array with Gson and sends it to nativeCallTopScore. If the result
     * is null, JS gets neither callback. The uid parameter plays no part in the query.
     */
    public static void getTopScore(String uid){
        firestore.b("topScore")
                .m("score", com.google.firebase.firestore.c0.a.DESCENDING)
                .j(100)
                .b()
                .addOnCompleteListener(new OnCompleteListener<e0>() {
                    @Override
                    public void onComplete(Task<e0> task) {
                        if (task.isSuccessful()) {
                            e0 querySnapshot = task.getResult();
                            if (querySnapshot != null) {
                                List<Map<String, Object>> scoreDataList = new ArrayList<>();
                                for (d0 document : querySnapshot) {
                                    scoreDataList.add(document.g());
                                }
                                try {
                                    // Gson writes strings with double quotes, so the JSON fits
                                    // inside the single-quoted JS argument once escapeJs escapes
                                    // any apostrophes in values. For example, a name D'Arcy
                                    // reaches JS as D\'Arcy.
                                    String jsonString = new Gson().toJson(scoreDataList);
                                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallTopScore('" + escapeJs(jsonString) + "');");
                                        }
                                    });
                                } catch (JsonIOException e) {
                                    Log.d("FirebaseAuthentication", "[FIREFirestone] Error creating JSON data: " + e.getMessage());
                                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallTopScoreFail();");
                                        }
                                    });
                                }
                            }
                        } else {
                            // Đã xảy ra lỗi khi lấy dữ liệu
                            Log.d("FirebaseAuthentication", "[FIREFirestone] Lỗi khi lấy dữ liệu: " + task.getException().getMessage());
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallTopScoreFail();");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Works like getTopScore but on "topDiamond", replying through nativeCallTopDiamond or
     * nativeCallTopDiamondFail.
     */
    public static void getTopDiamond(String uid){
        firestore.b("topDiamond")
                .m("score", com.google.firebase.firestore.c0.a.DESCENDING)
                .j(100)
                .b()
                .addOnCompleteListener(new OnCompleteListener<e0>() {
                    @Override
                    public void onComplete(Task<e0> task) {
                        if (task.isSuccessful()) {
                            e0 querySnapshot = task.getResult();
                            if (querySnapshot != null) {
                                List<Map<String, Object>> scoreDataList = new ArrayList<>();
                                for (d0 document : querySnapshot) {
                                    scoreDataList.add(document.g());
                                }
                                try {
                                    String jsonString = new Gson().toJson(scoreDataList);
                                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallTopDiamond('" + escapeJs(jsonString) + "');");
                                        }
                                    });
                                } catch (JsonIOException e) {
                                    Log.d("FirebaseAuthentication", "[FIREFirestone] Error creating JSON data: " + e.getMessage());
                                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallTopDiamondFail();");
                                        }
                                    });
                                }
                            }
                        } else {
                            // Đã xảy ra lỗi khi lấy dữ liệu
                            Log.d("FirebaseAuthentication", "[FIREFirestone] Lỗi khi lấy dữ liệu: " + task.getException().getMessage());
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallTopDiamondFail();");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Works like getTopScore on the collection "topScore-"+songId, but puts the song id and a '|'
     * before the JSON so JS knows which song the list belongs to.
     */
    public static void getTopScoreBySongId(String uid, String songId){
        String collectionName = "topScore-"+ songId;
        firestore.b(collectionName)
                .m("score", com.google.firebase.firestore.c0.a.DESCENDING)
                .j(100)
                .b()
                .addOnCompleteListener(new OnCompleteListener<e0>() {
                    @Override
                    public void onComplete(Task<e0> task) {
                        if (task.isSuccessful()) {
                            e0 querySnapshot = task.getResult();
                            if (querySnapshot != null) {
                                List<Map<String, Object>> scoreDataList = new ArrayList<>();
                                for (d0 document : querySnapshot) {
                                    scoreDataList.add(document.g());
                                }
                                // Chuyển danh sách thành JSON
                                try {
                                    String jsonString = new Gson().toJson(scoreDataList);
                                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // For songId 7 the argument reads 7|[...]. JS must
                                            // split at the first '|', since the JSON after it can
                                            // contain more.
                                            Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallTopScoreBySongId('" + escapeJs(songId)+"|"+escapeJs(jsonString) + "');");
                                        }
                                    });
                                } catch (JsonIOException e) {
                                    Log.d("FirebaseAuthentication", "[FIREFirestone] Error creating JSON data: " + e.getMessage());
                                    mCocos2dxActivity.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallTopScoreBySongIdFail();");
                                        }
                                    });
                                }
                            }
                        } else {
                            // Đã xảy ra lỗi khi lấy dữ liệu
                            Log.d("FirebaseAuthentication", "[FIREFirestone] Lỗi khi lấy dữ liệu: " + task.getException().getMessage());
                            mCocos2dxActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.find('FIREAuthentication').getComponent('FIREAuthentication').nativeCallTopScoreBySongIdFail();");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Routes a returned result by request code: 2 and 9001 go to handleSignInResult, 64206 goes to
     * callbackManager, and other codes are ignored. The 64206 case needs facebookSignIn to have
     * set callbackManager first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_ONE_TAP:
                handleSignInResult(data);
                break;
            case RC_GOOGLE_SIGN_IN:
                handleSignInResult(data);
                break;
            // The label refers to a constant declared at the end of the class. That is legal
            // because a static final compile-time constant can be used before its declaration.
            case RC_FACEBOOK_SIGN_IN:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Only calls super; this activity sets up no layout or state of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Request code that onActivityResult forwards to the Facebook callbackManager.
     */
    private static final int RC_FACEBOOK_SIGN_IN = 64206;
}
