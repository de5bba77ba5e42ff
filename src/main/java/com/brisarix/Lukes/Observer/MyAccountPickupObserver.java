/*
 * One app-wide Observable, built on first request, whose raiseNotification passes a data object to
 * every added observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class MyAccountPickupObserver extends Observable {

    private static MyAccountPickupObserver self;

    public static MyAccountPickupObserver getSharedInstance() {
        if (self == null) {
            self = new MyAccountPickupObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        // Each observer's update runs on the calling thread, with dataObject as its argument.
        notifyObservers(dataObject);
    }
}
