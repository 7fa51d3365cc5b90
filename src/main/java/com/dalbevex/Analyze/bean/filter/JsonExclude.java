package com.dalbevex.Analyze.bean.filter;

/**
 * JsonExcludeStrategy looks for this annotation on classes and fields.
 */
public @interface JsonExclude {
}
