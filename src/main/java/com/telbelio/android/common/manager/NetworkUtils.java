package com.telbelio.android.common.manager;

/**
 * Same as NetworkMgr.
 */
public final class NetworkUtils extends NetworkMgr {
}
