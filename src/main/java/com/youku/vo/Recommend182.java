/*
 * Groups home page recommendations into five lists: Wonderful entries, Movie and Tv entries that
 * reuse Wonderful's fields unchanged, Das entries that carry extra values for the logs, and
 * Subject entries that describe a topic by its layout and images. All fields are public and are
 * read and written directly, with no checks on whether they are set.
 */
package com.youku.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Home page recommendations; saved to a file as a whole, so every part is Serializable.
 */
public class Recommend182 implements Serializable {
    /**
     * A fixed serialVersionUID keeps a saved file readable after compatible field changes;
     * changing the number makes earlier saved files fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public List<Wonderful> wonderful;
    public List<Movie> movie;
    public List<Tv> tv;
    public List<Das> das;
    public List<Subject> subject;

    /**
     * Wonderful is the only class here with big_vertical_image; Movie and Tv inherit it, Das does
     * not have it.
     */
    public static class Wonderful implements Serializable {
        private static final long serialVersionUID = 1L;
        public String showid;
        public String title;
        public String big_vertical_image;
        public String big_horizontal_image;
        public String middle_horizontal_image;
        public String videoid;
        public String cats;
    }

    /**
     * Movie and Tv add no fields, but as distinct classes they keep the movie and tv lists typed
     * apart; each declares its own serialVersionUID because a Serializable subclass would
     * otherwise get one computed from its shape.
     */
    public static class Movie extends Wonderful {
        private static final long serialVersionUID = 1L;
    }

    public static class Tv extends Wonderful {
        private static final long serialVersionUID = 1L;
    }

    /**
     * A personalised recommendation; the fields after cats go into the show and click logs.
     */
    public static class Das implements Serializable {
        /**
         * Das repeats the id and image fields of Wonderful rather than extending it, so a Das
         * cannot be passed where a Wonderful is expected.
         */
        private static final long serialVersionUID = 1L;
        public String showid;
        public String title;
        public String big_horizontal_image;
        public String middle_horizontal_image;
        public String videoid;
        public String cats;
        public String req_id;
        public String apt;
        public String pg;
        public String module;
        public String id;
        public String type;
        public String dma;
        public String algInfo;
        public String abver;
        public String pos;
        public String dct;
    }

    /**
     * Subject holds no video id, only the topic's id, its layout name and its two images.
     */
    public static class Subject implements Serializable {
        private static final long serialVersionUID = 1L;
        public String layout;
        public String title;
        public String subject_id;
        public String background_image;
        public String launcher_banner_image;
    }
}
