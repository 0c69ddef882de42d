// Stand-in for Volley's Cache (obfuscated copy) with its Entry.
package com.android.volley;

import java.util.Map;

public interface a_2 {
    a get(String key);

    void put(String key, a entry);

    /** Cache.Entry */
    class a {
        public byte[] data;
        public Map<String, String> responseHeaders;
        public long ttl;

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }
    }
}
