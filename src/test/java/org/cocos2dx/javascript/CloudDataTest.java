/*
 * Checks how FIREAuthentication stores and serves player data in a cleared FirebaseFirestore: the
 * answer to first and later sign-in checks, the AppsFlyer event each one sends, the country flag,
 * and the score, diamond and per-song leaderboards. The helpers take the quoted argument of the
 * last script call. Player data in that argument is split on "|"; a leaderboard is a JSON array of
 * entries with uid and score.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudDataTest extends BridgeTest {

    @Before
    public void emptyDatabase() {
        // Runs after BridgeTest.launch, so every test starts with no stored users or scores.
        FirebaseFirestore.clear();
    }

    /** Signs in with Google and drops the sign-in's own answer from the log. */
    private String signIn(String idToken) {
        SignInTest.signInWithGoogle(activity, idToken);
        // After this, scripts().get(0) is the answer to the first call the test itself makes.
        ShadowLog.clear();
        // The returned string is the one the assertions match as the uid field.
        return FirebaseAuth.getInstance().e().t();
    }

    /** The last AppsFlyer event that MMPAF logged. */
    private static String lastAppsFlyerEvent() {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("AppsFlyer");
        // Throws if nothing has been logged under that tag yet.
        return events.get(events.size() - 1).msg;
    }

    /** The uids and scores of a leaderboard's JSON, in order. */
    private static List<String> board(String json) throws Exception {
        JSONArray entries = new JSONArray(json);
        List<String> board = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            board.add(entries.getJSONObject(i).getString("uid") + "=" + entries.getJSONObject(i).getInt("score"));
        }
        return board;
    }

    /** The string argument of the last script call. */
    private static String lastArgument() {
        List<String> calls = scripts();
        String call = calls.get(calls.size() - 1);
        // Takes the text between the first "('" and the last "')", so "nativeCallX('a|b');" gives
        // "a|b".
        return call.substring(call.indexOf("('") + 2, call.lastIndexOf("')"));
    }

    @Test
    public void newUserIsCreatedThenReturningUserGetsStoredData() {
        String uid = signIn("alice");
        String avatar = "https://lh3.googleusercontent.com/a/" + uid + "=s250-c";
        // Nobody is stored yet, so this check is expected to create the user from the data passed
        // in, "level1".
        FIREAuthentication.checkSignIn("level1");
        // The expected answer is uid, data, account name and photo URL, joined by "|".
        assertEquals("nativeCallIsLoginNewData('" + uid + "|level1|alice|" + avatar + "');", scripts().get(0));
        assertEquals("af_complete_registration {af_registration_method=Google}", lastAppsFlyerEvent());

        FIREAuthentication.submitData(uid, "level2");
        // The user now exists, so the stored "level2" comes back and "ignored" is not used.
        FIREAuthentication.checkSignIn("ignored");
        assertEquals("nativeCallIsLoginData('" + uid + "|level2|alice|" + avatar + "');", scripts().get(1));
        // A returning user's check sends af_login with no values, not a registration.
        assertEquals("af_login {}", lastAppsFlyerEvent());
    }

    @Test
    public void facebookUserRegistersWithFacebook() {
        SignInTest.signInWithFacebook(activity, "bob");
        FIREAuthentication.checkSignIn("level1");
        assertEquals("af_complete_registration {af_registration_method=Facebook}", lastAppsFlyerEvent());
    }

    @Test
    public void accountWithoutPhotoSignsInAndGetsItsLoginData() {
        FirebaseUser.removePhoto("carol");
        // This sign-in skips the signIn helper, so its success call stays first in scripts().
        SignInTest.signInWithFacebook(activity, "carol");
        String uid = FirebaseAuth.getInstance().e().t();
        FIREAuthentication.checkSignIn("level1");
        FIREAuthentication.checkSignIn("ignored");
        // With no photo the last field is empty, which leaves a trailing "|".
        assertEquals(List.of("nativeCallFacebookSignInSuccess();", "nativeCallIsLoginNewData('" + uid + "|level1|carol|');",
                "nativeCallIsLoginData('" + uid + "|level1|carol|');"), scripts());
    }

    @Test
    public void countryFlagUpdatesOnlyAnExistingUser() {
        String uid = signIn("alice");
        FIREAuthentication.checkSignIn("level1");
        FIREAuthentication.submitCountryFlag(uid, "VN");
        FIREAuthentication.submitCountryFlag("nobody", "VN");
        // subList(1, 3) skips the new-data answer at index 0: the signed-in uid gets the update
        // and the unknown "nobody" fails.
        assertEquals(List.of("nativeCallUpdateCountryFlag();", "nativeCallUpdateCountryFlagFail();"),
                scripts().subList(1, 3));
    }

    @Test
    public void topScoreListsHighestFirstAndStoresUserData() throws Exception {
        String uid = signIn("alice");
        FIREAuthentication.checkSignIn("level1");
        // The last argument is the score: 10 here and 30 for u2 below; u2 never signed in, yet it
        // is expected on the board.
        FIREAuthentication.submitScore(uid, "level5", 1, "", "alice", 84, "0", 10);
        FIREAuthentication.submitScore("u2", "level9", 2, "", "bob", 84, "1", 30);
        FIREAuthentication.getTopScore(uid);
        assertEquals(List.of("u2=30", uid + "=10"), board(lastArgument()));

        FIREAuthentication.checkSignIn("ignored");
        // submitScore also stored "level5" as alice's data, and the next check returns it.
        assertTrue(lastArgument().startsWith(uid + "|level5|"));
    }

    @Test
    public void topDiamondListsHighestFirst() throws Exception {
        // Diamonds are submitted and read without any sign-in.
        FIREAuthentication.submitDiamond("u1", "", 1, "", "alice", 84, "0", 500);
        FIREAuthentication.submitDiamond("u2", "", 2, "", "bob", 84, "0", 700);
        FIREAuthentication.getTopDiamond("u1");
        assertTrue(scripts().get(0).startsWith("nativeCallTopDiamond('"));
        assertEquals(List.of("u2=700", "u1=500"), board(lastArgument()));
    }

    @Test
    public void songScoresFromOneSongAndFromABatch() throws Exception {
        FIREAuthentication.submitScoreBySongId("u1", 1, "", "alice", 84, "0", "42", 5);
        // The batch maps song ids to scores under songsData: "42" gets 9 and "7" gets 3 for u2.
        FIREAuthentication.submitScoreBySongData("u2", 2, "", "bob", 84, "0",
                "{\"songsData\":{\"42\":{\"score\":9},\"7\":{\"score\":3}}}");
        FIREAuthentication.getTopScoreBySongId("u1", "42");
        // The answer starts with the song id and "|": "42|" is three characters, so the board
        // starts at index 3; for "7|" it starts at 2.
        assertEquals("42|", lastArgument().substring(0, 3));
        assertEquals(List.of("u2=9", "u1=5"), board(lastArgument().substring(3)));
        FIREAuthentication.getTopScoreBySongId("u1", "7");
        assertEquals(List.of("u2=3"), board(lastArgument().substring(2)));
    }

    @Test
    public void malformedSongsDataWritesNothing() {
        FIREAuthentication.submitScoreBySongData("u1", 1, "", "alice", 84, "0", "{\"songsData\":");
        // The bad JSON leaves no score, yet the query still answers, with an empty board.
        FIREAuthentication.getTopScoreBySongId("u1", "42");
        assertEquals(List.of("nativeCallTopScoreBySongId('42|[]');"), scripts());
    }
}
