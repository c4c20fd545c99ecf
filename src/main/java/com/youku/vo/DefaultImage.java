/*
 * Holds a single default image string, the subject info of a SpecialSubject result.
 */
package com.youku.vo;

public class DefaultImage {
    public String default_image;
}
