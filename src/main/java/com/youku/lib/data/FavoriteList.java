package com.youku.lib.data;

import java.util.List;

/**
 * One page of favorites from the server.
 */
public class FavoriteList {
    public List<Favorite> results;
}
