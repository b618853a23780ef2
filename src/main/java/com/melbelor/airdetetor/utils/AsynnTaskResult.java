package com.melbelor.airdetetor.utils;

/**
 * Receives the outcome of an asynchronous task (for example a share). The default does nothing;
 * callers override asynnTaskResult to act on the result.
 */
public class AsynnTaskResult {

    public void asynnTaskResult(Object result) {
    }
}
