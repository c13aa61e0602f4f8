/*
 * Describes one task's details: text fields, expiry values, apply and expire flags, an award
 * count, a quota, two step lists, sample strings and share text. Step has bare fields and no
 * methods, and the step list holding it has no getter. Steps has getters plus setters for
 * upload_url and file_url, so code can record an upload on an entry in place. setExpireAt,
 * setExpireTime and setIsApply let callers update the task after it is built.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class TaskDetailEntity {
    public int id;
    public String title;
    public String content;
    public String spec;
    public String icon_url;
    public String hint;
    /**
     * sample has no getter, so code reads the list from the field.
     */
    public ArrayList<String> sample;
    public long expire_time;
    /**
     * expire_at can be written with setExpireAt but has no getter, unlike expire_time.
     */
    public long expire_at;
    public boolean is_apply;
    public boolean is_expire;
    public int award_num;
    /**
     * Holds Step entries; Step and Steps are different inner types, so a list of one can't take
     * the other.
     */
    public ArrayList<Step> step;
    public QuotaEnity quota;
    public ArrayList<Steps> steps;
    public Share share;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSpec() {
        return spec;
    }

    public String getIconUrl() {
        return icon_url;
    }

    public String getHint() {
        return hint;
    }

    public long getExpireTime() {
        return expire_time;
    }

    public int getAwardNum() {
        return award_num;
    }

    public boolean getIsApply() {
        return is_apply;
    }

    public boolean getIsExpire() {
        return is_expire;
    }

    public QuotaEnity getQuota() {
        return quota;
    }

    public ArrayList<Steps> getSteps() {
        return steps;
    }

    public Share getShare() {
        return share;
    }

    /**
     * Writes expire_at only; expire_time, which getExpireTime returns, is changed by setExpireTime
     * instead.
     */
    public void setExpireAt(long expireAt) {
        expire_at = expireAt;
    }

    public void setIsApply(boolean isApply) {
        is_apply = isApply;
    }

    /**
     * A plain holder of four strings with no methods; its img_url is a string, while Steps keeps
     * its image as a StepImg.
     */
    public class Step {
        public String title;
        public String img_url;
        public String upload_url;
        public String file_url;
    }

    /**
     * A type distinct from TargetEntity.QuotaEnity even though the four fields match; only
     * complete and left have getters.
     */
    public class QuotaEnity {
        public int total;
        public int left;
        public int apply;
        public int complete;

        public int getComplete() {
            return complete;
        }

        public int getLeft() {
            return left;
        }
    }

    public class Steps {
        public String title;
        public String download_url;
        public StepImg img;
        public ArrayList<StepTextInfo> text_info;
        public String upload_url;
        public String file_url;
        public boolean upload_required;

        public String getTitle() {
            return title;
        }

        public String getDownloadUrl() {
            return download_url;
        }

        public StepImg getImg() {
            return img;
        }

        public ArrayList<StepTextInfo> getTextInfo() {
            return text_info;
        }

        public String getUploadUrl() {
            return upload_url;
        }

        public String getFileUrl() {
            return file_url;
        }

        public boolean getUploadRequired() {
            return upload_required;
        }

        /**
         * Writes upload_url in place, so the change is seen through every reference to this Steps
         * object, including the list from getSteps.
         */
        public void setUploadUrl(String uploadUrl) {
            upload_url = uploadUrl;
        }

        /**
         * Set separately from upload_url; neither setter checks or clears the other.
         */
        public void setFileUrl(String fileUrl) {
            file_url = fileUrl;
        }

        /**
         * Declared after the methods but an ordinary field, returned by getAideText.
         */
        public String aide_text;

        public String getAideText() {
            return aide_text;
        }
    }

    /**
     * Image settings for a Steps entry: a URL, a corner string and four flags, each with a getter.
     */
    public class StepImg {
        public String url;
        public String corner;
        public boolean is_download;
        public boolean is_wechat_rec; // 是否查看微信好评教程
        public boolean is_explore_rec; // 是否探索发现好评教程
        public boolean is_qr_code; // 是否查看二维码

        public String getUrl() {
            return url;
        }

        public String getCorner() {
            return corner;
        }

        public boolean getIsDownload(){ return is_download; }

        public boolean getIsWechatRec() {
            return is_wechat_rec;
        }

        public boolean getIsExploreRec() {
            return is_explore_rec;
        }

        public boolean getIsQrCode() {
            return is_qr_code;
        }
    }

    /**
     * Only label has a getter; name and type are read from the public fields.
     */
    public class StepTextInfo {
        public String label;
        public String name;
        public String type;

        public String getLabel() {
            return label;
        }
    }

    /**
     * Three strings for sharing the task, each returned as stored.
     */
    public class Share {
        public String title;
        public String content;
        public String icon_url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIconUrl() {
            return icon_url;
        }
    }

    /**
     * Declared last but pairs with getExpireTime; it leaves expire_at unchanged.
     */
    public void setExpireTime(long expireTime) {
        this.expire_time = expireTime;
    }
}
