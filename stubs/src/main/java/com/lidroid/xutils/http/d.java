/*
 * Stand-in for xUtils 2.x RequestParams (obfuscated name com.lidroid.xutils.http.d), written from
 * its callers: d holds the text parameters; a(...) adds files and b(...) stream parts, all under one
 * field name. Null lists add nothing.
 */
package com.lidroid.xutils.http;

import com.lidroid.xutils.a.a_2;

import org.apache.http.NameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class d {
	public List<NameValuePair> d;
	public final List<String> fileNames = new ArrayList<>();
	public final List<File> files = new ArrayList<>();
	public final List<String> partNames = new ArrayList<>();
	public final List<a_2> parts = new ArrayList<>();

	public void a(String name, List<File> list) {
		if (list != null) {
			for (File file : list) {
				fileNames.add(name);
				files.add(file);
			}
		}
	}

	public void b(String name, List<a_2> list) {
		if (list != null) {
			for (a_2 part : list) {
				partNames.add(name);
				parts.add(part);
			}
		}
	}
}
