/*
 * Keeps one lazily created Observable shared app-wide; raiseNotification sets its changed flag so
 * notifyObservers hands the given object to every registered observer.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class RemoveFavoriteDetailObserver extends Observable {

    private static RemoveFavoriteDetailObserver self;

    public static RemoveFavoriteDetailObserver getSharedInstance() {
        if (self == null) {
            self = new RemoveFavoriteDetailObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);

    }
}
