/*
 * A single Observable shared across the app; each call to raiseNotification delivers its argument
 * to all current observers synchronously.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ForgotObserver extends Observable {

    private static ForgotObserver self;

    public static ForgotObserver getSharedInstance() {
        if (self == null) {
            self = new ForgotObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
