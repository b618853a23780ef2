/*
 * Empty interface with no methods; MyAPP only stores one through setAppCallback.
 */
package com.melbelor.airdetetor.application;

public interface AppCallback {
}
