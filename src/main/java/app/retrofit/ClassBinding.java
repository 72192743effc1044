/*
 * Annotation kept at runtime that carries a single Class value, readable through reflection.
 */
package app.retrofit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassBinding {

    Class value();
}
