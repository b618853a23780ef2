/* Stand-in for the hidden framework interface com.android.internal.util.Predicate, which Fresco
   0.14.1 uses and Robolectric's android-all 15 no longer has. */
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
