/*
 * Lazily creates a single shared Observable; raiseNotification sets the changed flag first, since
 * notifyObservers skips observers while that flag is clear.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class RemoveFavoriteObserver extends Observable {

    private static RemoveFavoriteObserver self;

    public static RemoveFavoriteObserver getSharedInstance() {
        if (self == null) {
            self = new RemoveFavoriteObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);

    }
}
