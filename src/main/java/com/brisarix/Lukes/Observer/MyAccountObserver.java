/*
 * Keeps one app-wide Observable, created on first use, that hands any object given to
 * raiseNotification to each registered observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class MyAccountObserver extends Observable {

    private static MyAccountObserver self;

    public static MyAccountObserver getSharedInstance() {
        if (self == null) {
            self = new MyAccountObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // Without this flag, notifyObservers skips every observer.
        setChanged();
        notifyObservers(dataObject);
    }
}
