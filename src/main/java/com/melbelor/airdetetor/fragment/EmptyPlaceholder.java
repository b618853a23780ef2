/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.melbelor.airdetetor.fragment;

class EmptyPlaceholder {
}
