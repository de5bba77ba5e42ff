/*
 * A static Observable created on first access; raiseNotification hands the given object,
 * unchecked, to every observer registered on it.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetAPPSettingsObserver extends Observable {

    private static GetAPPSettingsObserver self;

    public static GetAPPSettingsObserver getSharedInstance() {
        if (self == null) {
            self = new GetAPPSettingsObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
