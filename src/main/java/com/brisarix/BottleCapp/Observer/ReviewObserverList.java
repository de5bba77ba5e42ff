/*
 * Gives out one lazily built Observable; raiseNotification must call setChanged before
 * notifyObservers, or registered observers receive nothing.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class ReviewObserverList extends Observable {

    private static ReviewObserverList self;

    public static ReviewObserverList getSharedInstance() {
        if (self == null) {
            self = new ReviewObserverList();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
