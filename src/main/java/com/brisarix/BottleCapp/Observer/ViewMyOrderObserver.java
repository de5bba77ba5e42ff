/*
 * One lazily built shared Observable; raiseNotification marks it changed and forwards the object
 * to all observers currently registered with it.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class ViewMyOrderObserver extends Observable {

    private static ViewMyOrderObserver self;

    public static ViewMyOrderObserver getSharedInstance() {
        if (self == null) {
            self = new ViewMyOrderObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
