/*
 * A single Observable that is created on first request and then reused, so observers registered
 * anywhere in the process share one list.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class AddFavoriteObserver extends Observable {

    private static AddFavoriteObserver self;

    public static AddFavoriteObserver getSharedInstance() {
        if (self == null) {
            self = new AddFavoriteObserver();
        }
        return self;
    }

    /**
     * Every registered observer gets the same dataObject, null included, before this method
     * returns.
     */
    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
