/*
 * Predicate over a location, telling whether that location passes check.
 */
package com.sylalio.app.module.home.picker;

import com.sylalio.app.common.LocationInfo;

public interface ObjectChecker {

    boolean check(LocationInfo paramLocationInfo);

}
