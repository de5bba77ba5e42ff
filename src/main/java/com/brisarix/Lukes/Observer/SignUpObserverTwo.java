/*
 * Gives access to a single lazily created Observable; raiseNotification flags a change, required
 * for notifyObservers to act, then broadcasts the object.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class SignUpObserverTwo extends Observable {

    private static SignUpObserverTwo self;

    public static SignUpObserverTwo getSharedInstance() {
        if (self == null) {
            self = new SignUpObserverTwo();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
