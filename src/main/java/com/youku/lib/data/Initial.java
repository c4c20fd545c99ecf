package com.youku.lib.data;

/**
 * The start-up data of the app.
 */
public class Initial {
}
