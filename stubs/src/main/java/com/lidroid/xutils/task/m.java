/*
 * Stand-in for xUtils 2.x TaskHandler (obfuscated name com.lidroid.xutils.task.m), written from its
 * callers, where it only serves as the type of a loader handed to bitmap.f.
 */
package com.lidroid.xutils.task;

public interface m {
}
