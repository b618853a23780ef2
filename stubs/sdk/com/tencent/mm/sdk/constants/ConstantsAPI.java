/* Stand-in for the WeChat SDK (old package com.tencent.mm.sdk): the request and answer types. */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TOWX = 2;
}
