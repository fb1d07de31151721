/*
 * Holds the app-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.seldalia.pocketanimalsmerge;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.seldalia.pocketanimalsmerge.permission.C2D_MESSAGE";
    }
}
