package com.brisarix.Lukes.Global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.brisarix.Lukes.Constants.AppConstant;
import com.google.firebase.FirebaseApp;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Application object. It holds the sign-in state shared by all screens and detects when the app
 * went to the background, so the home screen can reload the store settings on return.
 */
public class Globalclass extends Application {

    // An activity switch inside the app takes less than this; a longer pause means background.
    private static final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;

    /**
     * 0 = signed in, 1 = browsing as a guest.
     */
    private int data = 0;
    /**
     * 1 when the guest pressed Delivery/Pick up in the cart and was sent to sign in, so the
     * home screen can return to the cart afterwards.
     */
    private int deliveryclick = 0;

    private Timer mActivityTransitionTimer;
    private TimerTask mActivityTransitionTimerTask;
    public volatile boolean wasInBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConstant.GlobalClass = this;
        // Reaching any other screen of the app within the transition time is no background time,
        // not only returning to the home screen.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                stopTimer();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The manifest carries no Firebase init provider, so the default app is set up here.
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            Log.d("Globalclass", "Firebase not initialised: " + e.getMessage());
        }
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public int getDeliveryclick() {
        return deliveryclick;
    }

    public void setDeliveryclick(int deliveryclick) {
        this.deliveryclick = deliveryclick;
    }

    /**
     * Called when an activity pauses. If no activity resumes within the transition time, the app
     * is taken to be in the background.
     */
    public void startActivityTransitionTimer() {
        stopTimer();
        mActivityTransitionTimer = new Timer();
        mActivityTransitionTimerTask = new TimerTask() {
            @Override
            public void run() {
                wasInBackground = true;
            }
        };
        mActivityTransitionTimer.schedule(mActivityTransitionTimerTask, MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    /**
     * Called when an activity resumes; callers read wasInBackground before this resets it.
     */
    public void stopActivityTransitionTimer() {
        stopTimer();
        wasInBackground = false;
    }

    private void stopTimer() {
        if (mActivityTransitionTimerTask != null) {
            mActivityTransitionTimerTask.cancel();
            mActivityTransitionTimerTask = null;
        }
        if (mActivityTransitionTimer != null) {
            mActivityTransitionTimer.cancel();
            mActivityTransitionTimer = null;
        }
    }
}
