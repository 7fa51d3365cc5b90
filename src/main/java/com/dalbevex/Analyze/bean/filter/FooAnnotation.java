package com.dalbevex.Analyze.bean.filter;

/**
 * FooAnnotationExclusionStrategy looks for this annotation on classes and fields.
 */
public @interface FooAnnotation {
}
