/*
 * Bundles what one share action needs: a text payload, a webpage payload with a thumbnail, a
 * mini-program payload with a cover image, an int scene and a string type. Nothing here selects
 * among the three payloads or checks that type matches the one that is filled, so any of them may
 * be null. Images are android.graphics.Bitmap objects held by reference, not copied.
 */
package cn.com.alledex.entity;

import android.graphics.Bitmap;

/**
 * 分享内容
 */

public class ShareEntity {

    private ShareText shareText;
    private ShareWebpage shareWebpage;
    private MiniProgram miniProgram;
    /**
     * An int, so it defaults to 0 when never set.
     */
    private int scene;
    private String type;

    public ShareText getShareText() {
        return shareText;
    }

    public void setShareText(ShareText shareText) {
        this.shareText = shareText;
    }

    public ShareWebpage getShareWebpage() {
        return shareWebpage;
    }

    public void setShareWebpage(ShareWebpage shareWebpage) {
        this.shareWebpage = shareWebpage;
    }

    public MiniProgram getMiniProgram() {
        return miniProgram;
    }

    public void setMiniProgram(MiniProgram miniProgram) {
        this.miniProgram = miniProgram;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Can be built empty and filled through setters, or in one step through the five-argument
     * constructor.
     */
    public static class MiniProgram {

        public MiniProgram() {

        }

        /**
         * Takes its arguments in the order url, title, path, description, cover. Swapping the
         * middle strings still compiles but stores them in the wrong fields.
         */
        public MiniProgram(String webpageUrl, String miniTitle, String pathpath, String miniDescription, Bitmap miniCover) {
            this.webpageUrl = webpageUrl;
            this.miniTitle = miniTitle;
            this.pathpath = pathpath;
            this.miniDescription = miniDescription;
            this.miniCover = miniCover;
        }

        private String webpageUrl;
        private String miniTitle;
        private String pathpath;
        private String miniDescription;

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        public String getMiniTitle() {
            return miniTitle;
        }

        public void setMiniTitle(String miniTitle) {
            this.miniTitle = miniTitle;
        }

        public String getPathpath() {
            return pathpath;
        }

        public void setPathpath(String pathpath) {
            this.pathpath = pathpath;
        }

        public String getMiniDescription() {
            return miniDescription;
        }

        public void setMiniDescription(String miniDescription) {
            this.miniDescription = miniDescription;
        }

        /**
         * Returns the held Bitmap itself, so recycling it elsewhere affects this object too.
         */
        public Bitmap getMiniCover() {
            return miniCover;
        }

        public void setMiniCover(Bitmap miniCover) {
            this.miniCover = miniCover;
        }

        /**
         * Declared after the methods that use it; field order in Java does not affect the
         * constructor or accessors above.
         */
        private Bitmap miniCover;
    }

    /**
     * Has only the four-argument constructor, so every instance starts from explicit values,
     * though any of them may still be null.
     */
    public static class ShareWebpage {
        private String url;
        private String title;
        private String description;
        private Bitmap thumbBmp;

        public ShareWebpage(String url, String title, String description, Bitmap thumbBmp) {
            this.url = url;
            this.title = title;
            this.description = description;
            this.thumbBmp = thumbBmp;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Bitmap getThumbBmp() {
            return thumbBmp;
        }

        public void setThumbBmp(Bitmap thumbBmp) {
            this.thumbBmp = thumbBmp;
        }

        /**
         * Appends thumbBmp through its own toString, so the log shows an object reference, not
         * pixel data.
         */
        @Override
        public String toString() {
            return "ShareWebpage{" +
                    "url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", thumbBmp=" + thumbBmp +
                    '}';
        }
    }

    /**
     * Only the default constructor exists, so text stays null until setText is called, and
     * toString then prints 'null'.
     */
    public static class ShareText {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "ShareText{" +
                    "text='" + text + '\'' +
                    '}';
        }
    }
}
