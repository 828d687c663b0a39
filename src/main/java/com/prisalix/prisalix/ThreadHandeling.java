/*
 * Prints the stack trace of any uncaught exception and does nothing else.
 */
package com.prisalix.prisalix;

public class ThreadHandeling implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
    }

}
