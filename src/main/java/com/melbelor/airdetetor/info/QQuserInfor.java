package com.melbelor.airdetetor.info;

/**
 * QQ 用户信息. The QQ SDK answers with an org.json JSONObject; turned into JSON by Gson it keeps
 * its values under "nameValuePairs", which is why they sit one level down here.
 */
public class QQuserInfor {
    private NameValuePairs nameValuePairs;

    public NameValuePairs getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairs nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    /**
     * The get_user_info values the login uses: gender is "男" or "女", figureurl_qq_2 is the
     * 100x100 avatar URL.
     */
    public static class NameValuePairs {
        private String nickname;
        private String gender;
        private String figureurl_qq_2;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getFigureurl_qq_2() {
            return figureurl_qq_2;
        }

        public void setFigureurl_qq_2(String figureurl_qq_2) {
            this.figureurl_qq_2 = figureurl_qq_2;
        }
    }
}
