/*
 * One app-wide Observable, created lazily, whose raiseNotification delivers a data object to each
 * registered observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ProductDetailObserver extends Observable {

    private static ProductDetailObserver self;

    public static ProductDetailObserver getSharedInstance() {
        if (self == null) {
            self = new ProductDetailObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // notifyObservers does nothing unless this flag is set first.
        setChanged();
        notifyObservers(dataObject);
    }
}
