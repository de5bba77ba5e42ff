/*
 * Single shared Observable created on first use; each raiseNotification call marks it changed and
 * forwards its argument to every observer.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class SignUpObserverOne extends Observable {

    private static SignUpObserverOne self;

    public static SignUpObserverOne getSharedInstance() {
        if (self == null) {
            self = new SignUpObserverOne();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);

    }
}
