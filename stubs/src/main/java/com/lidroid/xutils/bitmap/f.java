/*
 * Stand-in for xUtils 2.x PauseOnScrollListener (obfuscated name com.lidroid.xutils.bitmap.f),
 * written from its callers: they only build it around a task handler, which it keeps.
 */
package com.lidroid.xutils.bitmap;

import com.lidroid.xutils.task.m;

public class f {
	protected final m taskHandler;

	public f(m taskHandler) {
		this.taskHandler = taskHandler;
	}
}
