/* Stand-in for QQ Connect (com.tencent.tauth.UiError): an error answer. The app reads none of
   its fields, and this stand-in's Tencent never answers with an error. */
package com.tencent.tauth;

public class UiError {
}
