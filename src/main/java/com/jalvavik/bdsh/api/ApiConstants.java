/*
 * Holds the single server root that the endpoint strings are built from.
 */
package com.jalvavik.bdsh.api;

public class ApiConstants {
    public static String base_host = "https://api.example/app/";
}
