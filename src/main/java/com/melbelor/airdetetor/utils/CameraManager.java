/*
 * Empty public class with no fields or methods.
 */
package com.melbelor.airdetetor.utils;

public class CameraManager {
}
