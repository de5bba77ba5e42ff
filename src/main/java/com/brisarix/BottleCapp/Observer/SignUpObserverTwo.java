/*
 * Lazily builds one shared Observable; raiseNotification flags a change, then passes the supplied
 * object to each registered observer in turn.
 */
package com.brisarix.BottleCapp.Observer;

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
