// Stand-in for android-youtubeExtractor (at.huber.youtubeExtractor, not served): the title and
// thumbnail of the video whose streams were found.
package at.huber.youtubeExtractor;

public class VideoMeta {
    private final String title;
    private final String thumbUrl;

    public VideoMeta(String title, String thumbUrl) {
        this.title = title;
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
