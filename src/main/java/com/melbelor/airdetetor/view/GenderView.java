/*
 * Declares an empty class with no members beyond the implicit default constructor.
 */
package com.melbelor.airdetetor.view;

public class GenderView {
}
