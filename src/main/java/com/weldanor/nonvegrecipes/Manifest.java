/*
 * Holds the app-specific C2D_MESSAGE permission name as a string constant.
 */
package com.weldanor.nonvegrecipes;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.weldanor.NonvegRecipes.permission.C2D_MESSAGE";
    }
}
