/*
 * A shared Observable kept in a static field; every raised object goes to all observers registered
 * on the instance.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetUserFeedObserver extends Observable {

    private static GetUserFeedObserver self;

    public static GetUserFeedObserver getSharedInstance() {
        if (self == null) {
            self = new GetUserFeedObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
