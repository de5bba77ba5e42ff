/*
 * Drives Facebook sign-in from the intro screen through the store picker to home, then checks that
 * a restart signs in again with the same Facebook session. Robolectric records the Facebook login
 * screen start instead of running it. The test builds that screen's successful answer by
 * reflection from the request it was started with. GraphStandIn replaces GraphRequest.executeAsync
 * so that the app's "me" lookup completes on the main looper with a fixed id and e-mail. The
 * @After hook logs out of Facebook so that a session left by one test does not carry into the
 * next.
 */
package com.brisarix.Lukes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.IntroScreen.IntroScreenActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Facebook sign-in. Facebook's login screen and its Graph server can't be reached here: the test
 * answers for the login screen with a token, and {@link GraphStandIn} answers the "me" request.
 */
@Config(shadows = SignInFacebookTest.GraphStandIn.class)
public class SignInFacebookTest extends AppTest {

    /**
     * The same id goes into the access token and into the "me" answer, so the app sees one
     * consistent Facebook user; the test expects this user to sign in as user id 1004.
     */
    private static final String FACEBOOK_ID = "10002000300";

    @Implements(GraphRequest.class)
    public static class GraphStandIn {

        @RealObject
        private GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            // Only a "me" request that has a callback gets an answer; any other request does
            // nothing and gets null back.
            if ("me".equals(request.getGraphPath()) && request.getCallback() != null) {
                // Posting to the main looper makes the answer arrive later, on the UI thread, so
                // it only fires while the test lets the looper run, as in waitFor or follow.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        JSONObject me = new JSONObject().put("id", FACEBOOK_ID).put("email", "alex.fb@example.com");
                        // GraphResponse has no public constructor taking raw text and a parsed
                        // object, so it is built by reflection; the same JSON is passed both as
                        // text and as an object.
                        Constructor<GraphResponse> answer = GraphResponse.class.getDeclaredConstructor(
                                GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
                        answer.setAccessible(true);
                        request.getCallback().onCompleted(answer.newInstance(request, null, me.toString(), me));
                    } catch (Exception e) {
                        // A reflection failure is rethrown on the main looper rather than
                        // swallowed, so the app is not left waiting for a callback that never
                        // comes.
                        throw new IllegalStateException(e);
                    }
                });
            }
            // Nothing in this flow uses the returned task, so null is returned for every request.
            return null;
        }
    }

    @After
    public void signOutOfFacebook() {
        // logOut clears the SDK's current access token, which a later test could otherwise pick up
        // as an existing session.
        LoginManager.getInstance().logOut();
    }

    /** The answer Facebook's login screen gives for the request it was started with. */
    private static Intent facebookAnswer(Intent facebookScreen) throws Exception {
        // The login request travels in the intent under the login fragment's bundle key; the
        // answer is built from this same request object.
        Parcelable request = facebookScreen.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token is valid for one hour from now (3,600,000 ms), grants public_profile and
        // email, and declines nothing.
        AccessToken token = new AccessToken("token", "000000000000000", FACEBOOK_ID, Arrays.asList("public_profile", "email"),
                Collections.<String>emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600000), new Date(), null);
        // The factory that builds a token result is not public; it is looked up by the request's
        // runtime class and called statically with a null receiver.
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        Bundle answer = new Bundle();
        // The result goes under the key the SDK reads the login result from.
        answer.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token));
        return new Intent().putExtras(answer);
    }

    @Test
    public void facebookSignInLogsInWithTheFacebookIdAndOpensHome() throws Exception {
        IntroScreenActivity intro = startAtIntro();

        click(intro.findViewById(R.id.cardViewFbLogin));
        ShadowActivity.IntentForResult[] facebook = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda store the started intent so the following lines can
        // read it.
        waitFor("Facebook's login screen", () -> (facebook[0] = shadowOf(intro).getNextStartedActivityForResult()) != null);
        assertEquals(FacebookActivity.class.getName(), facebook[0].intent.getComponent().getClassName());

        // The recorded Facebook screen is answered with RESULT_OK, as if the user had approved the
        // login.
        shadowOf(intro).receiveResult(facebook[0].intent, Activity.RESULT_OK, facebookAnswer(facebook[0].intent));
        pickStore(intro, MIDTOWN);
        follow(intro, HomeActivity.class);

        assertEquals("1004", AppConstant.UserId);
        // Store id "1" comes from picking MIDTOWN.
        assertEquals("1", AppConstant.StoreId);
        // the next start signs in with the Facebook session again
        AppConstant.UserId = null;
        // UserId was cleared before the restart, so the assertion that follows proves the new
        // start signed in again rather than keeping the old value.
        endProcess();
        follow(startApp(), HomeActivity.class);
        assertEquals("1004", AppConstant.UserId);
    }
}
