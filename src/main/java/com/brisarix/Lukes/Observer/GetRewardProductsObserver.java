/*
 * A single Observable for the whole process; raiseNotification marks it changed so that the
 * following notify reaches every registered observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetRewardProductsObserver extends Observable {

    private static GetRewardProductsObserver self;

    public static GetRewardProductsObserver getSharedInstance() {
        if (self == null) {
            self = new GetRewardProductsObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
