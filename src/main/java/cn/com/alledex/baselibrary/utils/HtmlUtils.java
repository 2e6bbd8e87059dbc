/*
 * Wraps an HTML fragment in a complete page whose head sets a device-width, non-zoomable viewport
 * and CSS that scales images down to fit the screen width.
 */
package cn.com.alledex.baselibrary.utils;

/**
 * 富文本转html页面
 */
public class HtmlUtils {

    /**
     * 包装成完整页面，图片宽度自适应
     */
    public static String getHtmlData(String htmlBody) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;} body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head>";
        // The body is inserted as is, without escaping, so htmlBody must already be HTML markup.
        return "<html>" + head + "<body>" + htmlBody + "</body></html>";
    }
}
