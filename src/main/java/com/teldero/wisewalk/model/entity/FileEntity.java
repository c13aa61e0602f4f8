/*
 * Holds img_url and filePath; only img_url has a getter.
 */
package com.teldero.wisewalk.model.entity;

public class FileEntity {
    public String img_url;
    public String filePath;

    public String getImgUrl() {
        return img_url;
    }

}
