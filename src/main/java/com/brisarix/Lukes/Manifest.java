package com.brisarix.Lukes;

/**
 * Holds the C2DM permission name.
 */
public final class Manifest {

    public static final class permission {

        /**
         * The name is prefixed with the app package, as C2DM permissions require.
         */
        public static final String C2D_MESSAGE = "com.brisarix.Lukes.permission.C2D_MESSAGE";
    }
}
