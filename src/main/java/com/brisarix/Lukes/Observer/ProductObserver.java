/*
 * Lazily creates one shared Observable; raiseNotification sets the changed flag and then delivers
 * the given object to every registered observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ProductObserver extends Observable {

    private static ProductObserver self;

    public static ProductObserver getSharedInstance() {
        if (self == null) {
            self = new ProductObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);

    }
}
