/*
 * Gson target for a file upload response: ImageUrl arrays for failed and successful files, plus a
 * file name from the content key and a URL from url. Each field has a plain getter and setter, the
 * getters return the stored arrays themselves, and the arrays stay null when their keys are
 * missing.
 */
package com.lorlano.seller.data.bean.register;

import com.google.gson.annotations.SerializedName;

public class UploadFileResult {

    @SerializedName("failedFiles")
    private ImageUrl[] failedFiles;

    @SerializedName("content")
    private String fileName;

    @SerializedName("url")
    private String imgUrl;

    @SerializedName("successFiles")
    private ImageUrl[] successFiles;

    public ImageUrl[] getFailedFiles() {
        return failedFiles;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ImageUrl[] getSuccessFiles() {
        return successFiles;
    }

    public void setFailedFiles(ImageUrl[] failedFiles) {
        this.failedFiles = failedFiles;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSuccessFiles(ImageUrl[] successFiles) {
        this.successFiles = successFiles;
    }
}
