package com.evrozo.mobile.framework.infrastructure.business;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that is invoked at runtime; {@link #when()} tells in which case.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface FieldRetainerMethod
{
	/**
	 * Cases in which the annotated method is invoked.
	 */
	enum When
	{
		ReCreated,
		ReAttached,
		Always
	}

	// Defaults to Always, so an annotation without arguments applies in every case.
	When when() default When.Always;
}
