/*
 * Stand-in for the Tencent IM SDK's conversation type (the chat service is not here): only the
 * one-to-one type the app uses.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
