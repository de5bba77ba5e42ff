/*
 * Lazily makes one shared Observable; raiseNotification calls setChanged first, since
 * notifyObservers ignores unchanged observables, then delivers the data object.
 */
package com.brisarix.Lukes.Observer;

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
