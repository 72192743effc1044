package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Region restriction metadata. */
@Retention(RetentionPolicy.RUNTIME)
public @interface RegionRestricted {

  /**
   * Optional array of placeholders
   */
  String[] params() default {};

  /**
   * Optional array of country codes - multiple countries
   */
  String[] allowedCountries() default {};

}
