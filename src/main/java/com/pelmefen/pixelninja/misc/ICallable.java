/*
 * Single update callback, invoked through GameRunnable's run.
 */
package com.pelmefen.pixelninja.misc;

public interface ICallable {
    void update();
}
