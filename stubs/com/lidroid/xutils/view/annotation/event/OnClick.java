/*
 * Stand-in for xUtils 2's @OnClick, which no registry here serves: marks a method taking a View
 * that ViewUtils.inject makes the click listener of the view with the given id.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
    int value();
}
