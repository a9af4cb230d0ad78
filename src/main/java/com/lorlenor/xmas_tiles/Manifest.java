package com.lorlenor.xmas_tiles;

/**
 * Fully qualified permission name, prefixed with the package com.lorlenor.xmas_tiles.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lorlenor.xmas_tiles.permission.C2D_MESSAGE";
    }
}
