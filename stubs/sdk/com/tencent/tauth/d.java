/* Stand-in for QQ Connect, obfuscated name com.tencent.tauth.d (UiError of the shipped SDK build
   the app uses): an error answer, a = error code, b = error message. */
package com.tencent.tauth;

public class d {

    public int a;
    public String b;

    public d(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
