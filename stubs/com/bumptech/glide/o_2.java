// Adapter: com.bumptech.glide.o_2 is Glide's RequestManager under the name the first commit calls it
// by; a wrapper whose k is load(String), handing back the request builder under its own name, m_2.
package com.bumptech.glide;

public final class o_2 {
    public final RequestManager requestManager;

    public o_2(RequestManager requestManager) { this.requestManager = requestManager; }

    public m_2 k(String string) { return new m_2(requestManager.load(string)); }
}
