/*
 * Holds one permission name constant, scoped to the app package.
 */
package com.prilevio.IPLPhotoSuitCricketJersey2020;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.prilevio.IPLPhotoSuitCricketJersey2020.permission.C2D_MESSAGE";
  }
}
