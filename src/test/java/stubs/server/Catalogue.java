package stubs.server;

import com.alibaba.fastjson.JSONObject;

/** Test only: adds shows to the stand-in's catalogue until its next reset. */
public final class Catalogue {
    private Catalogue() {
    }

    /** count shows of the channel, "<prefix>1".., played less than any show of the data file. */
    public static void addShows(String cid, String prefix, int count) {
        for (int i = 1; i <= count; i++) {
            JSONObject show = new JSONObject(true);
            show.put("showid", prefix + i);
            show.put("videoid", prefix + i + "v1");
            show.put("type", "show");
            show.put("cid", cid);
            show.put("title", prefix + i);
            show.put("seconds", 1200);
            show.put("total_vv", String.valueOf(count - i + 1));
            StubServer.server.data.getJSONArray("videos").add(show);
        }
    }
}
