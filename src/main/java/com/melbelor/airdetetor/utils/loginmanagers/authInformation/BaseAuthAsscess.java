/*
 * An empty class with no fields, methods or behaviour.
 */
package com.melbelor.airdetetor.utils.loginmanagers.authInformation;

public class BaseAuthAsscess {
}
