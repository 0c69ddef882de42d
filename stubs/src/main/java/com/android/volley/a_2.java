// Stand-in for Volley's Cache (obfuscated copy) with its Entry. The queue's cache is NoCache and
// HttpHeaderParser makes no entries, so neither has members.
package com.android.volley;

public interface a_2 {
    /** Cache.Entry */
    class a {
    }
}
