// Stand-in for Volley's toolbox.NoCache: a cache that never holds anything.
package com.android.volley.toolbox;

import com.android.volley.a_2;

public class NoCache implements a_2 {
}
