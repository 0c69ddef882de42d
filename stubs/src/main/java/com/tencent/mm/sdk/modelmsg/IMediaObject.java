/*
 * Stand-in for the WeChat SDK's IMediaObject (com.tencent.mm.sdk.modelmsg), written from its callers:
 * the content type a WXMediaMessage carries.
 */
package com.tencent.mm.sdk.modelmsg;

public interface IMediaObject {
}
