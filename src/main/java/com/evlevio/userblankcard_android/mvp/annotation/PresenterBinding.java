package com.evlevio.userblankcard_android.mvp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * set Annotation to View, use it handle View bind to Presenter
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PresenterBinding {

    // Kept at runtime for PresenterManager.register, which instantiates this class through its
    // no-argument constructor.
    Class presenterClass();
}
