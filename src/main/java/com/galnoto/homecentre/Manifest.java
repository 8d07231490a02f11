/*
 * Declares the package's C2D message permission name as a string constant.
 */
package com.galnoto.homecentre;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galnoto.homecentre.permission.C2D_MESSAGE";
    }
}
