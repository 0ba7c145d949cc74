// Stand-in for android-youtubeExtractor (at.huber.youtubeExtractor, not served): the URL of one
// stream of a video (the extractor keys the streams by itag).
package at.huber.youtubeExtractor;

public class YtFile {
    private final String url;

    public YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
