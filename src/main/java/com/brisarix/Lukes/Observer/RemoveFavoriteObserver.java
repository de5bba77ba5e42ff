/*
 * Keeps one lazily created shared Observable; raiseNotification marks it changed, which
 * notifyObservers requires, then hands the given object to registered observers.
 */
package com.brisarix.Lukes.Observer;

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
