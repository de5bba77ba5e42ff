/*
 * One shared Observable, made on first request; raiseNotification marks it changed, then delivers
 * the object to all current observers.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class ReviewObserver extends Observable {

    private static ReviewObserver self;

    public static ReviewObserver getSharedInstance() {
        if (self == null) {
            self = new ReviewObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
