/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.dream.at.the.home.game.fifa.tax;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dream.at.the.home.game.fifa.tax.permission.C2D_MESSAGE";
    }
}
