/*
 * Gson asks this strategy about every field and field type it serializes. It answers "skip" when
 * reflection reports a JsonExclude annotation, and "keep" otherwise.
 */
package com.dalbevex.Analyze.bean.filter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Installed on the Gson instance that DalbevexDbManager uses to serialize events.
 */
public class JsonExcludeStrategy implements ExclusionStrategy {

	public boolean shouldSkipClass(Class<?> clazz) {
		return clazz.getAnnotation(JsonExclude.class) != null;
	}

	/**
	 * Custom field exclusion goes here
	 */
	public boolean shouldSkipField(FieldAttributes f) {
		return f.getAnnotation(JsonExclude.class) != null;
	}

}
