/*
 * Holds shared static values: one request URL per club against the same endpoint, a set of short
 * string labels, and a layout container id, all read through the class name without an instance.
 */
package com.cyvanix.taraftartesti.utils;

import com.cyvanix.taraftartesti.R;

public class ConstantValues {

    /**
     * Each URL differs only in its request query value, for example gs here and fb below; none of
     * these fields is final.
     */
    public static String GS = "http://quizapi.example/taraftar/api/v1/api.php?request=gs";
    public static String FB = "http://quizapi.example/taraftar/api/v1/api.php?request=fb";
    public static String BJK = "http://quizapi.example/taraftar/api/v1/api.php?request=bjk";
    public static String TS = "http://quizapi.example/taraftar/api/v1/api.php?request=ts";
    public static String BARCE = "http://quizapi.example/taraftar/api/v1/api.php?request=barce";
    public static String MADRID = "http://quizapi.example/taraftar/api/v1/api.php?request=madrid";
    public static String ARSENAL = "http://quizapi.example/taraftar/api/v1/api.php?request=ar";
    public static String CHELSEA = "http://quizapi.example/taraftar/api/v1/api.php?request=ch";
    public static String MILAN = "http://quizapi.example/taraftar/api/v1/api.php?request=mln";
    public static String JUVENTUS = "http://quizapi.example/taraftar/api/v1/api.php?request=juve";

    public static String HOME = "MainActivity";
    public static String QUIZ = "Quiz";
    public static String TEST = "Test";
    public static String SHOW_QUESTIONS = "Show";
    public static String RESULT = "Result";

    public static String TURKCE = "Turkce";

    /**
     * Copied from the generated resource id of the container view when the class loads.
     */
    public static int LAYOUT_ID = R.id.container;
}
