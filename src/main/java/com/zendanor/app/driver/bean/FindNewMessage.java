package com.zendanor.app.driver.bean;

/**
 * The newest banner and the newest message, shown at the top of the message centre.
 */
public class FindNewMessage {

    private BannerBean banner;
    private MessageBean message;

    public BannerBean getBanner() {
        return banner;
    }

    public MessageBean getMessage() {
        return message;
    }

    public static class BannerBean {

        private String bannerName;
        private String desc;
        private String updateTime;

        public String getBannerName() {
            return bannerName;
        }

        public String getDesc() {
            return desc;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    public static class MessageBean {

        private String title;
        private String content;
        private String updateTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
