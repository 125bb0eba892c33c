/*
 * Calls the wrapped ICallable's update each time run is called.
 */
package com.pelmefen.pixelninja.misc;

public class GameRunnable {
    private ICallable callBack = null;

    public GameRunnable(ICallable cb) {
        callBack = cb;
    }

    public void run() {
        callBack.update();
    }
}
