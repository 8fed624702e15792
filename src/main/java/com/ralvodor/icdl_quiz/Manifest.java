/*
 * Declares one custom permission name string, reached as Manifest.permission.C2D_MESSAGE within
 * this package.
 */
package com.ralvodor.icdl_quiz;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralvodor.icdl_quiz.permission.C2D_MESSAGE";
    }
}
